package com.bitmovin.player.api.media

import com.bitmovin.player.api.media.video.quality.VideoAdaptation
import kotlinx.serialization.Serializable

/**
 * How the player chooses the quality it loads.
 */
@Serializable
data class AdaptationConfig(
    /**
     * The bandwidth in bits per second assumed before anything is measured; null or negative
     * keeps the engine's own.
     */
    val initialBandwidthEstimateOverride: Long? = null,
    val maxSelectableVideoBitrate: Int = Int.MAX_VALUE,
    /**
     * From 0, switch quality as soon as it pays, to 1, keep the quality as long as possible.
     */
    val qualityStabilityBalance: Float = 0.5f,
    /**
     * Whether media is loaded before playback is started.
     */
    val preload: Boolean = false,
    /**
     * The app's say in each video quality that the player chooses; null leaves it to the player.
     */
    val videoAdaptation: VideoAdaptation? = null,
)
