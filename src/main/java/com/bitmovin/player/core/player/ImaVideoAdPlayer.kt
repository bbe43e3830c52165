/*
 * The IMA SDK drives the ad player through this class. loadAd stores the media info and loads its
 * URL. Play, pause and stop map to the ad player's play, pause and unload, and volume and progress
 * are read back from it. Each IMA callback is wrapped and registered with both the ad player and
 * the main-content observer. The wrappers read mediaInfo lazily, so events report the info from
 * the latest loadAd.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ima.ImaPlaybackObserver
import com.bitmovin.player.core.util.TimeConverter
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Forwards the calls of the IMA SDK's [VideoAdPlayer] to the Bitmovin ad player.
 */
internal class ImaVideoAdPlayer(
    private val bitmovinVideoAdPlayer: AdPlayer,
    private val imaMainContentObserver: ImaPlaybackObserver,
    private val onWarning: (PlayerEvent.Warning) -> Unit,
) : VideoAdPlayer {
    /**
     * Set only in loadAd. Kotlin throws if a lateinit property is read before it is set, so loadAd
     * must run before any wrapper needs the info.
     */
    private lateinit var mediaInfo: AdMediaInfo

    override fun loadAd(mediaInfo: AdMediaInfo, podInfo: AdPodInfo) {
        this.mediaInfo = mediaInfo

        bitmovinVideoAdPlayer.loadUrl(mediaInfo.url)
    }

    /**
     * The argument is only checked for null: the ad player acts on whatever loadAd loaded last,
     * whichever media info is passed here.
     */
    override fun playAd(adMediaInfo: AdMediaInfo?) {
        bitmovinVideoAdPlayer.play()
        // Runs after the action, so a null argument still plays the ad and only adds a warning.
        warnIfNullMediaInfo(adMediaInfo, "playAd")
    }

    override fun stopAd(adMediaInfo: AdMediaInfo?) {
        bitmovinVideoAdPlayer.unload()
        warnIfNullMediaInfo(adMediaInfo, "stopAd")
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo?) {
        bitmovinVideoAdPlayer.pause()
        warnIfNullMediaInfo(adMediaInfo, "pauseAd")
    }

    override fun release() {
        bitmovinVideoAdPlayer.unload()
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        val callbackWrapper = AdPlayerCallbackWrapper(
            imaCallback = videoAdPlayerCallback,
            getAdMediaInfo = ::mediaInfo,
        )
        bitmovinVideoAdPlayer.addListener(callbackWrapper)
        imaMainContentObserver.addCallback(callbackWrapper)
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        // Only the IMA callback decides equality, so this new wrapper matches the one registered
        // in addCallback and removes it.
        val callbackWrapper = AdPlayerCallbackWrapper(
            imaCallback = videoAdPlayerCallback,
            getAdMediaInfo = ::mediaInfo,
        )
        bitmovinVideoAdPlayer.removeListener(callbackWrapper)
        imaMainContentObserver.removeCallback(callbackWrapper)
    }

    override fun getVolume(): Int {
        return bitmovinVideoAdPlayer.volume
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // A negative duration means the ad is not loaded yet, so IMA gets its not-ready marker
        // instead of a progress value.
        if (bitmovinVideoAdPlayer.duration < 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
        return VideoProgressUpdate(
            TimeConverter.secondsToMillis(bitmovinVideoAdPlayer.currentTime),
            TimeConverter.secondsToMillis(bitmovinVideoAdPlayer.duration),
        )
    }

    private fun warnIfNullMediaInfo(mediaInfo: AdMediaInfo?, functionName: String) {
        if (mediaInfo == null) {
            onWarning(
                PlayerEvent.Warning(
                    PlayerWarningCode.InconsistentStateInIma,
                    "Received illegal nullability from IMA in `$functionName`",
                ),
            )
        }
    }
}
