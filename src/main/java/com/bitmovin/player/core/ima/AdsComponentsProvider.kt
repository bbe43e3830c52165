package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.AdPlaybackState
import com.google.ads.interactivemedia.v3.api.AdsManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The IMA ads manager of each ad item whose ads were loaded; released with the item.
 */
internal class AdsComponentsProvider : Disposable {
    private val adsManagers = ConcurrentHashMap<AdPlaybackState, AdsManager>()

    fun getAdsManager(adPlaybackState: AdPlaybackState): AdsManager? = adsManagers[adPlaybackState]

    fun setAdsManager(adPlaybackState: AdPlaybackState, adsManager: AdsManager) {
        adsManagers[adPlaybackState] = adsManager
    }

    /**
     * Destroys the item's ads manager.
     */
    fun release(adPlaybackState: AdPlaybackState) {
        adsManagers.remove(adPlaybackState)?.destroy()
    }

    override fun dispose() {
        adsManagers.values.forEach { it.destroy() }
        adsManagers.clear()
    }
}

/**
 * Whether the ads manager started playing: it has a current ad. False without an ads manager.
 */
internal val AdsManager?.isStarted: Boolean
    get() = this?.currentAd != null
