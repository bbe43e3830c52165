package com.bitmovin.player.api.advertising

import com.google.ads.interactivemedia.v3.api.AdsManager

/**
 * Called with the IMA ads manager of an ads request once it is available.
 */
fun interface AdsManagerAvailableCallback {
    fun onAdsManagerAvailable(adsManager: AdsManager)
}
