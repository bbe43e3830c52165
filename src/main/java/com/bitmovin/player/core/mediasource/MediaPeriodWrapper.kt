/*
 * Wraps an engine MediaPeriod so that player code hears of its preparation, its load requests and
 * its track selections. prepare() buffers the engine's callback and gives the wrapped period a
 * callback of its own, which runs each hook before forwarding. selectTracks() calls the track hook
 * after the wrapped call returns.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.exoplayer.source.MediaPeriod
import com.bitmovin.media3.exoplayer.source.SampleStream
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection

/**
 * Hands every call on to the wrapped period, and tells the callbacks when it is prepared, asks to
 * load more, or gets its tracks. The engine hears of the period as this wrapper.
 */
internal class MediaPeriodWrapper(
    private val mediaPeriod: MediaPeriod,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequested: () -> Unit,
    private val onTracksSelectedCallback: (Array<out ExoTrackSelection>) -> Unit,
) : MediaPeriod, UnwrappablePeriod {
    private val callbackBuffer = MediaPeriodCallbackBuffer(this)

    override fun getWrappedPeriod(): MediaPeriod = mediaPeriod

    override fun prepare(callback: MediaPeriod.Callback, positionUs: Long) {
        // Set before the wrapped period is prepared, so a callback fired during prepare() already
        // finds the engine's callback in the buffer.
        callbackBuffer.setCallback(callback)
        mediaPeriod.prepare(
            object : MediaPeriod.Callback {
                override fun onPrepared(mediaPeriod: MediaPeriod) {
                    // Runs before the engine's callback, so whatever this hook sets is in place
                    // when the engine reacts to preparation.
                    onInternallyPrepared(mediaPeriod)
                    callbackBuffer.onPrepared(mediaPeriod)
                }

                override fun onContinueLoadingRequested(source: MediaPeriod) {
                    onContinueLoadingRequested()
                    callbackBuffer.onContinueLoadingRequested(source)
                }
            },
            positionUs,
        )
    }

    override fun selectTracks(
        selections: Array<ExoTrackSelection>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<SampleStream>,
        streamResetFlags: BooleanArray,
        positionUs: Long,
    ): Long = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs)
        .also { onTracksSelectedCallback(selections) }
}
