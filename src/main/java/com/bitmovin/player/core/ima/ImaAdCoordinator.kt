/*
 * Passes ad player callbacks to the event sender for the ad last set through setCurrentAd. Time
 * updates try to start that ad and quartiles pass straight through. Errors try to finish it, and a
 * configured source is stored on it.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdPlayerListener

internal class ImaAdCoordinator(
    private val adPlayer: ImaAdPlayer,
    private val adEventSender: ImaAdEventSender,
) : AdStartedCallback, AdPlayerListener {
    private var currentAd: AdPlaybackState? = null

    override fun setCurrentAd(ad: AdPlaybackState?) {
        currentAd = ad
    }

    override fun onAdTimeUpdate(remainingTime: Double) {
        // The duration is always -1.0. Content pause is requested only when the sender really
        // starts the ad, which happens only while no break or ad is open.
        if (currentAd?.let { adEventSender.tryStartAd(remainingTime, -1.0, it) } == true) {
            adPlayer.setContentPauseRequested()
        }
    }

    override fun onQuartile(quartile: AdQuartile) {
        adEventSender.tryEmitQuartile(quartile)
    }

    override fun onAdError() {
        if (adEventSender.tryFinishAd(currentAd)) {
            adPlayer.notifyAdBreakFinished()
        }
    }

    override fun onSourceConfigured(sourceConfig: SourceConfig) {
        currentAd?.sourceConfig = sourceConfig
    }
}
