/*
 * Records prepare and continue-loading events from a media period until a callback is attached,
 * then replays them, so events that arrive early are not lost.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.exoplayer.source.MediaPeriod

internal class MediaPeriodCallbackBuffer(private val mediaPeriod: MediaPeriod) : MediaPeriod.Callback {
    private var prepared: Boolean = false
    private var continueLoadingRequested: Boolean = false

    private var callbackSet: Boolean = false

    private var callback: MediaPeriod.Callback? = null

    /**
     * Forwards the constructor's period to the callback, not the source argument.
     */
    override fun onPrepared(source: MediaPeriod) {
        prepared = true
        if (callbackSet) {
            callback?.onPrepared(mediaPeriod)
        }
    }

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        continueLoadingRequested = true
        if (callbackSet) {
            callback?.onContinueLoadingRequested(mediaPeriod)
        }
    }

    /**
     * Replays a recorded prepare before a recorded continue-loading request, and several requests
     * made before this call are replayed only once. callbackSet turns true only after the replay.
     */
    fun setCallback(callback: MediaPeriod.Callback) {
        this.callback = callback
        if (prepared) {
            callback.onPrepared(mediaPeriod)
        }
        if (continueLoadingRequested) {
            callback.onContinueLoadingRequested(mediaPeriod)
        }
        callbackSet = true
    }
}
