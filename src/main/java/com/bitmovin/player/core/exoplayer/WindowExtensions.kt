@file:JvmName("WindowExtensions")

package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.api.source.TimelineReferencePoint

/**
 * A window is live when it carries the live settings of its media item.
 */
internal val Timeline.Window.isLive: Boolean
    get() = liveConfiguration != null

/**
 * Where a start offset without a reference point is counted from: the live edge of a live
 * window, the start of any other.
 */
internal val Timeline.Window.defaultTimelineReference: TimelineReferencePoint
    get() = if (isLive) TimelineReferencePoint.End else TimelineReferencePoint.Start

internal val Timeline.Window.hlsManifest: HlsManifest?
    get() = manifest as? HlsManifest

internal fun Timeline.getWindowOrNull(windowIndex: Int): Timeline.Window? =
    if (windowIndex in 0 until windowCount) getWindow(windowIndex, Timeline.Window()) else null

/**
 * The window of the source with this id: the window whose media item has it as media id.
 */
internal fun Timeline.findWindow(sourceId: String): Timeline.Window? =
    PeriodUtils.findWindowIndex(this, sourceId)?.let { getWindow(it, Timeline.Window()) }
