package com.bitmovin.player.core.timeline

/**
 * Timing of one timeline window. Only elapsedRealTimeEpochOffset may be null.
 */
internal sealed interface WindowInfo {
    val areStartTimesSynthesized: Boolean

    val duration: Long

    val elapsedRealTimeEpochOffset: Long?

    val manifest: StreamManifest?

    val sessionStartTime: Long

    val localSessionStartTime: Long

    val windowStartTime: Long
}
