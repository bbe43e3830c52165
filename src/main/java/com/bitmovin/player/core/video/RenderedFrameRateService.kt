/*
 * Counts rendered frames over a sliding one-second window. The renderer callback timestamps each
 * frame, and a query prunes stale entries and returns the number that remain as frames per second.
 * Both paths lock the same deque, since the callback and the readers may run on different threads.
 */
package com.bitmovin.player.core.video

import com.bitmovin.player.core.exoplayer.RendererReportProcessor
import com.bitmovin.player.core.time.TimeProvider

/**
 * The frame rate of the video that plays now: the frames that the renderers rendered within the
 * last second.
 */
internal class RenderedFrameRateService(
    private val rendererReportProcessor: RendererReportProcessor,
    private val timeProvider: TimeProvider,
) : FrameRateService {
    /**
     * Holds frame timestamps in arrival order, oldest first. The pruning only checks the front, so
     * it relies on the clock never going backwards.
     */
    private val frameTimes = ArrayDeque<Long>()

    init {
        rendererReportProcessor.frameRenderedListener = {
            synchronized(frameTimes) {
                val now = timeProvider.elapsedRealtime()
                frameTimes.addLast(now)
                // Pruning on every insert keeps the deque near one second's worth of entries even
                // when no one reads the rate.
                dropFramesOlderThanASecond(now)
            }
        }
    }

    override fun getCurrentVideoFrameRate(): Float = synchronized(frameTimes) {
        dropFramesOlderThanASecond(timeProvider.elapsedRealtime())
        frameTimes.size.toFloat()
    }

    private fun dropFramesOlderThanASecond(now: Long) {
        // A frame exactly 1000 ms old is dropped. For example, with now at 5000, a frame at 4000
        // goes and a frame at 4001 stays.
        while (frameTimes.firstOrNull()?.let { it <= now - 1000 } == true) frameTimes.removeFirst()
    }

    override fun dispose() {
        // Once the listener is cleared, no new frames arrive, so later queries fall to 0 as the
        // stored timestamps age out.
        rendererReportProcessor.frameRenderedListener = null
    }
}
