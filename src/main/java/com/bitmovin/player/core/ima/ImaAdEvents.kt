package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.core.ads.AdPlaybackState
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Appends the ad to its break unless it is already there, so repeated events for the same ad leave
 * one entry.
 */
private fun addAdToBreak(adBreak: AdBreak, ad: Ad) {
    if (!adBreak.ads.contains(ad)) {
        try {
            val mutableAds = adBreak.ads as MutableList<Ad>
            mutableAds.add(ad)
        } catch (ex: Exception) {
            // The ads of the break may not be mutable, the ad is not added then.
        }
    }
}

internal fun AdPlaybackState.onAdEvent(
    event: AdEvent?,
    onWarning: (PlayerWarningCode, String) -> Unit
) {
    // The IMA ad of an AdEvent can be null, so we are defending against this here.
    val newAd = if (event?.ad == null) {
        onWarning(
            PlayerWarningCode.InconsistentStateInIma,
            "Illegal nullability of IMA ad in AdEvent"
        )
        // Clears the current ad so an ad from an earlier event is not kept; the break is left
        // unchanged.
        this.ad = null
        return
    } else {
        ImaAdConverter.convert(event.ad, sourceConfig, onWarning)
    }

    // The ad joins its break before it becomes the current ad.
    val adBreak = adBreakFlow.value
    addAdToBreak(adBreak, newAd)

    this.ad = newAd
}
