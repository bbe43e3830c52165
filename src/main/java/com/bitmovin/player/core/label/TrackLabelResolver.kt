package com.bitmovin.player.core.label

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig

/**
 * The label that a track is shown with: the one that the source config's labeling callback gives,
 * else the track's own.
 */
internal object TrackLabelResolver {
    fun resolve(config: SourceConfig?, track: AudioTrack): String? =
        config?.labelingConfig?.audioLabel?.invoke(track) ?: track.label

    fun resolve(config: SourceConfig?, track: SubtitleTrack): String? =
        config?.labelingConfig?.subtitleLabel?.invoke(track) ?: track.label

    fun resolve(config: SourceConfig?, quality: Quality): String? =
        config?.labelingConfig?.qualityLabel?.invoke(quality) ?: quality.label
}
