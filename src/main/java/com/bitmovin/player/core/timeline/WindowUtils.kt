package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.util.TimeConverter

/**
 * Milliseconds from session start to window start, e.g. window start 10_000 and session start
 * 4_000 give 6_000.
 */
internal val WindowInfo.offset: Long
    get() = windowStartTime - sessionStartTime

internal val WindowInfo.isLiveWindow: Boolean
    get() = this is LiveWindowInformation2

internal val WindowInfo.isVodWindow: Boolean
    get() = this is VodWindowInformation

/**
 * A live window whose start has not moved since the session began: a stream that only grows at
 * its end, rather than a window that slides along with the live edge.
 */
internal val WindowInfo.isFixedStart: Boolean
    get() = isLiveWindow && offset == 0L

internal fun WindowInfo.addToWindowStart(time: Long): Long =
    windowStartTime + time

internal fun WindowInfo.addToOffset(time: Long): Long =
    offset + time

internal fun WindowInfo.addOffsetToTime(time: Long): Long =
    addToOffset(time)

private fun WindowInfo.toSessionSeconds(time: Double): Double =
    TimeConverter.millisecondsToSeconds(sessionStartTime) + time

/**
 * HLS times are taken relative to the session start; other source types are added to the absolute
 * window start.
 */
internal fun WindowInfo.addWindowOffset(time: Long, sourceType: SourceType): Long =
    if (sourceType == SourceType.Hls) addToOffset(time) else addToWindowStart(time)

/**
 * HLS seconds pass through unchanged; other types get the session start added, e.g. session start
 * 5_000 ms and time 2.0 give 7.0.
 */
internal fun WindowInfo.addWindowOffsetSeconds(time: Double, sourceType: SourceType): Double =
    if (sourceType == SourceType.Hls) time else toSessionSeconds(time)

/**
 * Re-bases the window start time to align with the specified session start time and local session start time.
 */
internal fun WindowInfo.rebaseWindow(sessionStartTime: Long, localSessionStartTime: Long): WindowInfo =
    this.copyWindow(
        windowStartTime = if (areStartTimesSynthesized) {
            // Synthesized start times are shifted from this window's local session start onto the
            // given session start, e.g. 1_500 + 5_000 - 1_000 = 5_500.
            windowStartTime + sessionStartTime - this.localSessionStartTime
        } else {
            // Non-synthesized start times are kept as they are.
            windowStartTime
        },
        sessionStartTime = sessionStartTime,
        localSessionStartTime = localSessionStartTime,
    )

/**
 * Returns a copy of the current [WindowInfo] instance with certain properties updated.
 * The new instance will have the same type as the original instance,
 * and the properties will be updated with the provided values.
 */
internal fun WindowInfo.copyWindow(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    areStartTimesSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
    manifest: StreamManifest? = this.manifest,
): WindowInfo {
    // This when has no else branch, so every new WindowInfo implementation must be added here.
    return when (this) {
        is LiveWindowInformation2 -> this.copy(
            windowStartTime = windowStartTime,
            sessionStartTime = sessionStartTime,
            localSessionStartTime = localSessionStartTime,
            areStartTimesSynthesized = areStartTimesSynthesized,
            duration = duration,
            elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
            manifest = manifest,
        )
        is VodWindowInformation -> this.copy(
            windowStartTime = windowStartTime,
            sessionStartTime = sessionStartTime,
            localSessionStartTime = localSessionStartTime,
            areStartTimesSynthesized = areStartTimesSynthesized,
            duration = duration,
            elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
            manifest = manifest,
        )
    }
}
