/*
 * Decorates a media source so each timeline it reports passes through timelineWrapper and each
 * period it creates is wrapped, with both also reported to a SourceListener. prepareSource
 * installs one internal caller that wraps the timeline and informs the listener before the outer
 * caller. That caller is kept and reused for release, enable and disable on the inner source.
 * Event listener registration, the media item and refresh errors go straight to the inner source.
 */
package com.bitmovin.player.core.mediasource

import android.os.Handler
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener
import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSource.MediaPeriodId
import com.bitmovin.media3.exoplayer.source.MediaSource.MediaSourceCaller
import com.bitmovin.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.media3.exoplayer.upstream.Allocator

internal class TimelineWrappingMediaSource(
    private val mediaSource: MediaSource,
    private val mediaSourceListener: SourceListener,
    private val timelineWrapper: (Timeline) -> Timeline,
) : MediaSource {

    /**
     * Set only in prepareSource. Calling releaseSource, enable or disable before that throws
     * UninitializedPropertyAccessException, and a second prepareSource replaces the stored caller.
     */
    private lateinit var internalCaller: MediaSourceCaller

    override fun getMediaItem(): MediaItem {
        return mediaSource.mediaItem
    }

    override fun prepareSource(caller: MediaSourceCaller, mediaTransferListener: TransferListener?, playerId: PlayerId) {
        val internalCaller = MediaSourceCaller { _, timeline ->
            val wrappedTimeline = wrapTimeline(timeline)
            // The listener is told before the caller, and both receive this wrapper, not the inner
            // source, together with the same wrapped timeline.
            mediaSourceListener.onSourceInfoRefreshed(this, wrappedTimeline)
            caller.onSourceInfoRefreshed(this, wrappedTimeline)
        }

        this.internalCaller = internalCaller

        mediaSource.prepareSource(internalCaller, mediaTransferListener, playerId)
        // Runs after the inner prepare, so a timeline the inner source reports synchronously
        // reaches the listener before this call.
        mediaSourceListener.onSourcePrepared(this)
    }

    override fun maybeThrowSourceInfoRefreshError() {
        mediaSource.maybeThrowSourceInfoRefreshError()
    }

    override fun createPeriod(id: MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        val wrappedMediaSource = mediaSource.createPeriod(id, allocator, startPositionUs)
        // Captured so the callbacks, which may fire later, report the uid this period was created
        // with.
        val periodUid = id.periodUid

        // Prepared and track-selected events go to the listener with periodUid, while a
        // continue-loading request calls the listener's reset instead.
        return wrapPeriod(
            wrappedMediaSource,
            onInternallyPrepared = { mediaSourceListener.onPeriodReady(periodUid, it) },
            onContinueLoadingRequested = { mediaSourceListener.reset() },
            onTracksSelectedCallback = { trackSelection ->
                mediaSourceListener.onTracksSelected(periodUid, trackSelection)
            },
        )
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        // The inner source gets the period after PeriodUnwrapper.unwrap, since createPeriod handed
        // out a wrapped one.
        mediaSource.releasePeriod(PeriodUnwrapper.unwrap(mediaPeriod))
    }

    override fun releaseSource(caller: MediaSourceCaller) {
        // The caller argument is ignored here, as in enable and disable. The stored internal
        // caller is the one the inner source was prepared with.
        mediaSource.releaseSource(internalCaller)
        mediaSourceListener.releaseSource(this)
    }

    override fun disable(caller: MediaSourceCaller) {
        mediaSource.disable(internalCaller)
    }

    override fun enable(caller: MediaSourceCaller) {
        mediaSource.enable(internalCaller)
    }

    override fun addDrmEventListener(handler: Handler, eventListener: DrmSessionEventListener) {
        mediaSource.addDrmEventListener(handler, eventListener)
    }

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) {
        mediaSource.addEventListener(handler, eventListener)
    }

    override fun getInitialTimeline(): Timeline? {
        // A null initial timeline stays null; otherwise it goes through the same wrapper as
        // refreshed timelines.
        return mediaSource.initialTimeline?.let { wrapTimeline(it) }
    }

    override fun removeDrmEventListener(listener: DrmSessionEventListener) {
        mediaSource.removeDrmEventListener(listener)
    }

    override fun removeEventListener(listener: MediaSourceEventListener) {
        mediaSource.removeEventListener(listener)
    }

    private fun wrapTimeline(timeline: Timeline): Timeline {
        return timelineWrapper(timeline)
    }
}
