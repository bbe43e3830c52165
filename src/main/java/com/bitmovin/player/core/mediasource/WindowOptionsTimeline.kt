package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.source.ForwardingTimeline
import com.bitmovin.player.api.source.SourceOptions

/**
 * A [Timeline] that applies explicitly configured [SourceOptions] to a decorated [Timeline].
 *
 * @param timeline The [Timeline] to decorate.
 * @param sourceOptions The [SourceOptions] to apply.
 */
internal class WindowOptionsTimeline(
    timeline: Timeline,
    private val sourceOptions: SourceOptions,
) : ForwardingTimeline(timeline) {

    override fun getWindow(
        windowIndex: Int,
        window: Window,
        defaultPositionProjectionUs: Long,
    ): Window {
        // The options are applied to the filled window on every call, after the decorated
        // timeline's values. The same window instance is returned.
        return super.getWindow(windowIndex, window, defaultPositionProjectionUs).also {
            TimelineWindowUtil.applyWindowOptions(windowIndex, it, sourceOptions, defaultPositionProjectionUs)
        }
    }
}
