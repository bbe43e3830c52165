package com.bitmovin.player.api.live

import kotlinx.serialization.Serializable

/**
 * Settings for live streams, in seconds.
 */
@Serializable
data class LiveConfig(
    /**
     * How far the seekable window reaches back from the live edge; negative.
     */
    val minTimeShiftBufferDepth: Double = SourceLiveConfig.DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH,
    /**
     * How far behind the live edge playback starts; negative means the stream's own.
     */
    val liveEdgeOffset: Double = -1.0,
    val lowLatencyConfig: LowLatencyConfig? = null,
)
