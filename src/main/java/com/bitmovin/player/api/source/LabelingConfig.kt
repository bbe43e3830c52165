package com.bitmovin.player.api.source

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * The app's labels for a source's tracks; a callback that is not set, or gives null, keeps the
 * track's own label.
 */
data class LabelingConfig(
    val audioLabel: ((AudioTrack) -> String?)? = null,
    val subtitleLabel: ((SubtitleTrack) -> String?)? = null,
    val qualityLabel: ((Quality) -> String?)? = null,
)
