package com.bitmovin.player.core.ima

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.event.EventEmitter
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * Hands out the IMA ads loader that an ad item's ads are requested with, and releases it with the
 * item; a loader shared by all items is released on dispose.
 */
internal interface PlaybackSessionManager : Disposable {
    /**
     * The item's ads loader, made on the first call: its ads are shown in the view group with the
     * ad player, or played as audio ads when there is no view group.
     */
    fun getAdsLoader(adPlaybackState: AdPlaybackState, adPlayer: VideoAdPlayer, adContainer: ViewGroup?): AdsLoader

    fun release(adPlaybackState: AdPlaybackState)
}

/**
 * Makes an ads loader per ad item, or one for all items when the tweaks config reuses it across IMA
 * ads. The SDK settings of each loader are handed to the app's before-initialization callback
 * first.
 */
internal class SessionManagerImpl(
    private val context: Context,
    eventEmitter: EventEmitter,
    private val adConfig: InternalAdConfig,
    private val dependencyCreator: ImaComponentFactory,
    private val playerConfig: PlayerConfig,
) : PlaybackSessionManager {
    private val adsLoaders = mutableMapOf<AdPlaybackState, AdsLoader>()
    private var sharedAdsLoader: AdsLoader? = null

    override fun getAdsLoader(adPlaybackState: AdPlaybackState, adPlayer: VideoAdPlayer, adContainer: ViewGroup?): AdsLoader =
        adsLoaders.getOrPut(adPlaybackState) {
            if (playerConfig.tweaksConfig.reuseAdsLoaderAcrossImaAds) {
                sharedAdsLoader ?: createAdsLoader(adPlayer, adContainer).also { sharedAdsLoader = it }
            } else {
                createAdsLoader(adPlayer, adContainer)
            }
        }

    override fun release(adPlaybackState: AdPlaybackState) {
        val adsLoader = adsLoaders.remove(adPlaybackState) ?: return
        if (adsLoader !== sharedAdsLoader) {
            adsLoader.release()
        }
    }

    /**
     * Releases the loaders still held, the shared one included; a later item makes a new one.
     */
    override fun dispose() {
        (adsLoaders.values + listOfNotNull(sharedAdsLoader)).distinct().forEach { it.release() }
        adsLoaders.clear()
        sharedAdsLoader = null
    }

    private fun createAdsLoader(adPlayer: VideoAdPlayer, adContainer: ViewGroup?): AdsLoader {
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        adConfig.imaConfig.beforeInitialization?.beforeInitialization(imaSdkSettings)
        val adDisplayContainer = if (adContainer != null) {
            dependencyCreator.createAdDisplayContainer(adContainer, adPlayer)
        } else {
            dependencyCreator.createAudioAdDisplayContainer(context, adPlayer)
        }
        return dependencyCreator.createAdsLoader(context, imaSdkSettings, adDisplayContainer)
    }
}
