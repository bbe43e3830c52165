/*
 * Holds timing data for a live window: the start times, duration, epoch offset and manifest
 * required by WindowInfo, plus a suggested live edge, a start position and an optional target
 * latency within the window.
 */
package com.bitmovin.player.core.timeline

internal data class LiveWindowInformation2(
    override val windowStartTime: Long,
    override val sessionStartTime: Long,
    override val localSessionStartTime: Long,
    override val areStartTimesSynthesized: Boolean,
    override val duration: Long,
    override val elapsedRealTimeEpochOffset: Long?,
    override val manifest: StreamManifest?,
    val suggestedLiveEdgeInWindow: Long,
    val startPositionInWindow: Long,
    val mediaTargetLatency: Long?,
) : WindowInfo {
    /**
     * Prints all eleven properties in declaration order under the label LiveWindowInformation.
     */
    override fun toString(): String =
        "LiveWindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset, manifest=$manifest, " +
            "suggestedLiveEdgeInWindow=$suggestedLiveEdgeInWindow, startPositionInWindow=$startPositionInWindow, " +
            "mediaTargetLatency=$mediaTargetLatency)"
}
