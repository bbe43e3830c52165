/*
 * Holds everything a source is played with; all settings except URL and type have defaults, so
 * callers name only what they change. fromUrl picks the type from the URL's path alone, through a
 * fixed order of suffix checks, and throws when none matches.
 */
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.vr.VrConfig

/**
 * What a source plays and how.
 */
open class SourceConfig(
    val url: String,
    val type: SourceType,
    val posterSource: String? = null,
    val isPosterPersistent: Boolean = false,
    val options: SourceOptions = SourceOptions(),
    val drmConfig: DrmConfig? = null,
    val liveConfig: SourceLiveConfig? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val videoCodecPriority: List<String> = emptyList(),
    val audioCodecPriority: List<String> = emptyList(),
    val adaptationConfig: SourceAdaptationConfig = SourceAdaptationConfig(),
    val networkConfig: SourceNetworkConfig = SourceNetworkConfig(),
    val labelingConfig: LabelingConfig = LabelingConfig(),
    val vrConfig: VrConfig = VrConfig(),
    val title: String? = null,
    val description: String? = null,
) {
    companion object {
        /**
         * A config for the URL, with the type that its path ends in.
         *
         * @throws IllegalArgumentException when the path does not tell the type.
         */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig = SourceConfig(url, typeOf(url))

        private fun typeOf(url: String): SourceType {
            val path = url.substringBefore('?').substringBefore('#').lowercase()
            return when {
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith(".m3u8") -> SourceType.Hls
                // Smooth manifests end in a segment after the .ism or .isml folder, e.g.
                // "clip.ism/Manifest", which matches once lowercased.
                path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest") -> SourceType.Smooth
                // Checked last: "movie.mkv" is Progressive, while "movie.avi" matches no suffix
                // and throws.
                PROGRESSIVE_EXTENSIONS.any { path.endsWith(it) } -> SourceType.Progressive
                else -> throw IllegalArgumentException("Cannot tell the source type of $url")
            }
        }

        /**
         * Suffixes of single-file media; their order does not matter, since any match yields
         * Progressive.
         */
        private val PROGRESSIVE_EXTENSIONS = listOf(".mp4", ".m4v", ".m4a", ".webm", ".mkv", ".mp3", ".3gp")
    }
}
