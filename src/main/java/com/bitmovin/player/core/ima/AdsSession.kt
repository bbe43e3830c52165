/*
 * loadAd marks the item LOADING, takes the item's ads loader from the playback session manager and
 * sends the request; the IMA SDK later calls onAdsManagerLoaded or onAdError, and each callback
 * finds its item again through the AdsRequestUserContext the request carried. A loaded ads manager
 * is stored in the components provider, wired to the relay keyed by the item's id and initialised
 * before the item turns LOADED. setListener must come before a load for its errors to be reported;
 * release drops the listener and forgets which loaders were set up.
 */
package com.bitmovin.player.core.ima

import android.view.ViewGroup
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdBreakListener
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdResponse
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.player.ImaVideoAdPlayer
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.util.TimeConverter
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * The loader of IMA ad items: requests an item's ads from the IMA SDK with its source's tag (or
 * the VAST document it carries), the item as the request's context. Loaded ads give the item its
 * ads manager, whose events go to the item's event relay, and the item is LOADED; a failed request
 * is told to the listener with the SDK's error code and message.
 */
internal class AdsSession(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val deficiencyService: PlayerDeficiencyReporter,
    private val adConfig: InternalAdConfig,
    private val timeService: LiveSynchronizer,
    private val adPlayer: ImaVideoAdPlayer,
    private val imaDependencyCreator: ImaComponentFactory,
    private val companionAdSlotContainer: ViewGroup?,
    private val adEventRelayProvider: AdEventRelayProvider,
    private val imaAdsComponentsProvider: AdsComponentsProvider,
    private val imaAdLoaderProvider: PlaybackSessionManager,
    coroutineScope: CoroutineScopeProvider,
) : AdLoader {
    private var listener: AdBreakListener? = null
    /**
     * Loaders already given the two listeners; add is true only the first time, so a loader shared
     * by several items gets each listener once.
     */
    private val listenedAdsLoaders = mutableSetOf<AdsLoader>()
    private val adsLoadedListener = AdsLoader.AdsLoadedListener(::onAdsManagerLoaded)
    private val adErrorListener = AdErrorEvent.AdErrorListener(::onAdError)

    override fun loadAd(scheduledAdItem: AdPlaybackState) {
        // The source at adIndex must be an IMA source, or the cast throws before the item's status
        // changes.
        val source = scheduledAdItem.adItemFlow.value.sources[scheduledAdItem.adIndex] as AdSourceConfig.ImaAdSource
        scheduledAdItem.status = AdItemState.LOADING
        val adBreak = scheduledAdItem.adBreakFlow.value
        // Kept on the item so that onAdError can report the break the request was made for.
        scheduledAdItem.adConfig = adBreak

        val adsLoader = imaAdLoaderProvider.getAdsLoader(scheduledAdItem, adPlayer, companionAdSlotContainer)
        if (listenedAdsLoaders.add(adsLoader)) {
            adsLoader.addAdsLoadedListener(adsLoadedListener)
            adsLoader.addAdErrorListener(adErrorListener)
        }

        val adsRequest = ImaSdkFactory.getInstance().createAdsRequest()
        // A VAST document carried in the source's advertising context wins: it is written out as
        // XML and given as the response, and the tag URL is then left unset.
        val vastResponse = (source.bitmovinAdvertisingContext as? AdResponse.VastResponse)?.vastResponse
        if (vastResponse != null) {
            adsRequest.adsResponse = imaDependencyCreator.createAdBreakQueue().toXml(vastResponse)
        } else {
            adsRequest.adTagUrl = source.tag
        }
        adsRequest.setVastLoadTimeout(TimeConverter.secondsToMillis(source.vastLoadTimeout).toFloat())
        // The SDK hands this context back in both callbacks, which is how a loader shared between
        // items tells their requests apart.
        adsRequest.userRequestContext = AdsRequestUserContext(scheduledAdItem)

        eventEmitter.emit(PlayerEvent.AdManifestLoad(adBreak, adBreak))
        adsLoader.requestAds(adsRequest)
    }

    override fun setListener(listener: AdBreakListener?) {
        this.listener = listener
    }

    override fun release() {
        listener = null
        listenedAdsLoaders.clear()
    }

    private fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // Events without this session's request context are ignored.
        val context = event.userRequestContext as? AdsRequestUserContext ?: return
        val scheduledAdItem = context.scheduledAdItem
        val adsManager = event.adsManager
        // Stored first so the components provider can later find and destroy the manager by its
        // item.
        imaAdsComponentsProvider.setAdsManager(scheduledAdItem, adsManager)

        val relay = adEventRelayProvider.getAdEventFlows(scheduledAdItem.adItemFlow.value.id)
        adsManager.addAdEventListener(relay::onAdEvent)
        adsManager.addAdErrorListener(relay::onAdError)
        adsManager.init(
            imaDependencyCreator.createRenderingSettings().apply {
                adConfig.imaConfig.preferredUiElements?.let { elements ->
                    uiElements = elements.map { it.toUiElement() }.toSet()
                }
            },
        )
        adConfig.imaConfig.onAdsManagerAvailable?.onAdsManagerAvailable(adsManager)

        val adBreak = scheduledAdItem.adBreakFlow.value
        eventEmitter.emit(
            PlayerEvent.AdManifestLoaded(adBreak, adBreak, System.currentTimeMillis() - context.requestStartTime),
        )
        // Set last, after the manager is wired and initialised and the loaded event is out, so
        // LOADED means the manager is ready.
        scheduledAdItem.status = AdItemState.LOADED
    }

    private fun onAdError(event: AdErrorEvent) {
        // A missing context gives a null item, and the error then reaches the listener with a null
        // item and a null config.
        val scheduledAdItem = (event.userRequestContext as? AdsRequestUserContext)?.scheduledAdItem
        listener?.emitAdError(scheduledAdItem, event.error.errorCodeNumber, event.error.message, scheduledAdItem?.adConfig)
    }
}
