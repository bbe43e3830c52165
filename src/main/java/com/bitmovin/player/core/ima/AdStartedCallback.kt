package com.bitmovin.player.core.ima

import com.bitmovin.player.core.ads.AdPlaybackState

/**
 * Told which ad item the IMA ads manager starts playing, null when none.
 */
internal interface AdStartedCallback {
    fun setCurrentAd(ad: AdPlaybackState?)
}
