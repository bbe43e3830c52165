/*
 * Routes each ad item to a factory by the type of its first source and builds maps of ad players
 * or managers keyed by origin. In createAdSources the Bitmovin and Interstitial origins share the
 * one object returned by mapAd. In createAdSourcesFor, Interstitial gets the interstitial fetcher
 * instead.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.ads2.AdStateMapper
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.EventLogger
import com.bitmovin.player.core.ima.ImaAdvertisingFactory
import com.bitmovin.player.core.interstitial.InterstitialSource as InterstitialAdvertisingFactory

/**
 * Creates scheduled ad items and ad sources by delegating to the factory of each ad source type:
 * [ImaAdvertisingFactory] for `Ima`, [AdStateMapper] for `Bitmovin`/`Progressive`, and
 * [InterstitialAdvertisingFactory] for `Interstitial`.
 */
internal class AdSourceManager(
    private val eventEmitter: EventEmitter,
    private val bitmovinAdvertisingFactory: AdStateMapper,
    private val imaFactory: ImaAdvertisingFactory?,
    private val interstitialAdvertisingFactory: InterstitialAdvertisingFactory,
) : AdvertisingFactory {

    override fun createScheduledAdItem(adItem: InternalAdItem): AdPlaybackState? {
        // Only the first source picks the factory, and an item with no sources returns null
        // without a warning.
        return when (adItem.sources.firstOrNull()) {
            is AdSourceConfig.BitmovinAdSource,
            is AdSourceConfig.ProgressiveSource,
            -> bitmovinAdvertisingFactory.mapState(adItem)
            is AdSourceConfig.ImaAdSource -> if (imaFactory != null) {
                imaFactory.createAdBreak(adItem)
            } else {
                // Without an IMA factory, an IMA item is only logged as a warning and is not
                // scheduled.
                EventLogger.warn(eventEmitter, "Cannot schedule Ads of source type IMA without the IMA SDK. ")
                null
            }
            is AdSourceConfig.InterstitialSource -> interstitialAdvertisingFactory.resolve(adItem)
            null -> null
        }
    }

    /**
     * The IMA entry is present only when an IMA factory exists, and values are typed Any, so
     * callers must know what each origin maps to.
     */
    override fun createAdSources(videoAdPlayer: AdPlayer): Map<AdSourceOrigin, Any> = buildMap {
        imaFactory?.let { put(AdSourceOrigin.Ima, it.createAdPlayer(videoAdPlayer)) }
        val bitmovinFactories = bitmovinAdvertisingFactory.mapAd(videoAdPlayer)
        put(AdSourceOrigin.Bitmovin, bitmovinFactories)
        put(AdSourceOrigin.Interstitial, bitmovinFactories)
    }

    /**
     * Only the IMA factory is disposed here, and the other factories are left untouched.
     */
    override fun dispose() {
        imaFactory?.dispose()
    }

    override fun createAdSourcesFor(videoAdPlayer: AdPlayer, adSchedule: AdSchedule): Map<AdSourceOrigin, Any> = buildMap {
        imaFactory?.let { put(AdSourceOrigin.Ima, it.createAdsManager(videoAdPlayer)) }
        put(AdSourceOrigin.Bitmovin, bitmovinAdvertisingFactory.mapBreak(adSchedule))
        put(AdSourceOrigin.Interstitial, interstitialAdvertisingFactory.fetcher)
    }
}
