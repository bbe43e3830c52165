package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.source.MediaSource

/**
 * The id of the source that a period of the engine's timeline belongs to: the media id of the
 * playlist item whose window holds the period. Null when the timeline has no such period.
 */
internal fun Timeline.getPeriodSource(mediaPeriodId: MediaSource.MediaPeriodId): String? {
    val periodIndex = getIndexOfPeriod(mediaPeriodId.periodUid)
    if (periodIndex == C.INDEX_UNSET) {
        return null
    }
    val windowIndex = getPeriod(periodIndex, Timeline.Period(), false).windowIndex
    return getWindow(windowIndex, Timeline.Window()).mediaItem.mediaId
}

internal object PeriodUtils {
    @JvmStatic
    fun getSourceId(timeline: Timeline, mediaPeriodId: MediaSource.MediaPeriodId): String? =
        timeline.getPeriodSource(mediaPeriodId)

    /**
     * The index of the window of the source with this id, or null when the timeline has none.
     */
    @JvmStatic
    fun findWindowIndex(timeline: Timeline, sourceId: String): Int? =
        (0 until timeline.windowCount).firstOrNull { timeline.getWindow(it, Timeline.Window()).mediaItem.mediaId == sourceId }
}
