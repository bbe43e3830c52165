package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * Subtitle tracks that belong together, such as those of one period.
 */
data class SubtitleTrackGroup(val subtitleTracks: List<SubtitleTrack>)
