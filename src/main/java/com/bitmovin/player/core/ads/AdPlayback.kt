/*
 * Control contract for an ad player that loads AdPlaybackState; reset and onAdItemScheduled do
 * nothing unless overridden.
 */
package com.bitmovin.player.core.ads

internal interface AdPlayback {
    fun play()

    fun pause()

    fun skip()

    fun reset() { }

    fun release()

    fun isAd(): Boolean

    fun getDuration(): Double

    fun onAdItemScheduled(scheduledAdItem: AdPlaybackState) {}

    fun loadAd(adPlaybackState: AdPlaybackState)
}
