/*
 * Holds the start times, duration and manifest of a window that isVodWindow recognises. copyWindow
 * keeps this type when it changes fields.
 */
package com.bitmovin.player.core.timeline

internal data class VodWindowInformation(
    override val windowStartTime: Long,
    override val sessionStartTime: Long,
    override val localSessionStartTime: Long,
    override val areStartTimesSynthesized: Boolean,
    override val duration: Long,
    override val elapsedRealTimeEpochOffset: Long?,
    override val manifest: StreamManifest?,
) : WindowInfo
