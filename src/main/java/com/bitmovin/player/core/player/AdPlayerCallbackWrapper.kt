/*
 * Turns player ad events and content playback events into calls on one IMA VideoAdPlayerCallback.
 * Each call carries the ad media info fetched from getAdMediaInfo at the moment of the call.
 * Because equals and hashCode depend only on the wrapped IMA callback, a freshly built wrapper
 * around the same callback matches one registered earlier and can be used to remove it.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.core.ads.AdPlayerListener
import com.bitmovin.player.core.ads.AdPlaybackCallback
import com.bitmovin.player.core.util.TimeConverter
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

// Adapts an IMA VideoAdPlayerCallback to the player's ad and content listeners.
internal class AdPlayerCallbackWrapper(
    private val imaCallback: VideoAdPlayer.VideoAdPlayerCallback,
    private val getAdMediaInfo: () -> AdMediaInfo,
) : AdPlayerListener, AdPlaybackCallback {
    /**
     * A getter rather than a stored value, so each call reports the info the supplier returns now,
     * not the info it returned when the wrapper was built.
     */
    private val currentAdMediaInfo: AdMediaInfo get() = getAdMediaInfo()

    override fun onAdStarted(time: Double) {
        imaCallback.onPlay(currentAdMediaInfo)
    }

    override fun onAdError() {
        imaCallback.onError(currentAdMediaInfo)
    }

    override fun onAdPaused() {
        imaCallback.onPause(currentAdMediaInfo)
    }

    override fun onAdResumed() {
        imaCallback.onResume(currentAdMediaInfo)
    }

    override fun onAdCompleted() {
        imaCallback.onEnded(currentAdMediaInfo)
    }

    override fun onVolumeChanged(volume: Double) {
        // The conversion truncates toward zero, so 42.9 becomes 42.
        imaCallback.onVolumeChanged(currentAdMediaInfo, volume.toInt())
    }

    override fun onPlaybackProgress(currentTime: Double, duration: Double) {
        // The player reports seconds, and TimeConverter turns them into the milliseconds that
        // VideoProgressUpdate takes.
        imaCallback.onAdProgress(
            currentAdMediaInfo,
            VideoProgressUpdate(
                TimeConverter.secondsToMillis(currentTime),
                TimeConverter.secondsToMillis(duration),
            ),
        )
    }

    override fun discardAds() {
        // Discarding the remaining ads is reported to IMA as the end of the content.
        imaCallback.onContentComplete()
    }

    override fun equals(other: Any?): Boolean {
        // Equality is delegated to the wrapped IMA callback
        return other is AdPlayerCallbackWrapper && imaCallback == other.imaCallback
    }

    override fun hashCode(): Int {
        return imaCallback.hashCode()
    }
}
