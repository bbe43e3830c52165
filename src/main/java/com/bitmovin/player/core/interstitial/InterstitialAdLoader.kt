/*
 * Loads HLS interstitial ad breaks and turns each into an InterstitialBitmovinAdBreak attached to
 * its scheduled ad item. loadAd launches loadAdBreak on the loader's own scope, which marks the
 * item LOADING, emits a manifest-load event and then branches: a single asset is built at once,
 * while an asset list is first fetched through AssetListFetcher. Both paths run any
 * custom-attribute mapping into a registry that supplies the click-through URL and tracking
 * pixels, build the break with createAdBreak, store it on the item, mark it LOADED and emit
 * manifest-loaded with the elapsed load time. Fetch errors go to the listener given by
 * setListener, and release cancels the scope with every load still running.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.interstitials.CustomAttributesMappingHandler
import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.ads.AdBreakListener
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.setScheduleTime
import com.bitmovin.player.core.ads2.AdBreakObserver
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedAdBreak
import com.bitmovin.player.core.hlsinterstitial.AssetSource
import com.bitmovin.player.core.interstitial2.DefaultInterstitialAttributeMappingRegistry
import com.bitmovin.player.core.interstitial2.toTrackingEvents
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.timeline.LiveSynchronizer
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class InterstitialAdLoader(
    coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: EventEmitter2,
    private val timeService: LiveSynchronizer,
    private val assetListLoader: AssetListFetcher,
    playerConfig: PlayerConfig,
    private val bitmovinAdCallback: AdBreakObserver
) : AdLoader {

    /**
     * This scope belongs to this loader alone, so cancelling it in release stops pending fetches,
     * and coroutines launched after that are cancelled before they run.
     */
    private val scope: CoroutineScope = coroutineScope.createMainScope("InterstitialAdLoader")

    /**
     * This stays null until setListener is called, and while it is null asset-list fetch errors
     * are not reported anywhere.
     */
    private var listener: AdBreakListener? = null

    /**
     * This handler may be null, in which case every applyCustomAttributes call is skipped and
     * registries keep their default click-through URL and tracking.
     */
    private val customAttributesMappingHandler =
        playerConfig.hlsConfig.interstitialsConfig.customAttributesMapping

    /**
     * This returns at once; loading finishes later on the scope, so callers see LOADED only
     * through the item's status and the emitted events.
     */
    override fun loadAd(scheduledAdItem: AdPlaybackState) {
        scope.launch {
            loadAdBreak(scheduledAdItem)
        }
    }

    /**
     * The loader keeps no per-load state to clear; only release stops work in progress.
     */
    override fun reset() {}

    override fun release() {
        scope.cancel()
    }

    private suspend fun loadAdBreak(ad: AdPlaybackState) {
        // Only the first source is looked at, and if it is not an interstitial the function
        // returns before any status change or event, leaving the item untouched.
        val source = (ad.adItemFlow.value as InternalAdItem).sources.first() as? AdSourceConfig.InterstitialSource
            ?: return
        // A monotonic mark makes the load time reported in the manifest-loaded event immune to
        // wall-clock changes.
        val timeMark = TimeSource.Monotonic.markNow()
        ad.status = AdItemState.LOADING
        // The schedule time is taken from the live synchronizer's duration at the moment loading
        // starts.
        ad.setScheduleTime(timeService.duration)
        // Until loading succeeds, adConfig holds the raw ad break; both success paths replace it
        // with the built break.
        ad.adConfig = ad.adBreakFlow.value as AdConfig

        // This is emitted before branching, so a manifest-load event precedes both success and
        // fetch failure.
        AdBreakUtils.emitAdManifestLoad(eventEmitter, ad.adBreakFlow.value as TrackedAdBreak)
        when (val interstitialType = source.interstitialType) {
            is AssetSource.Asset -> handleInterstitial(source, ad.adBreakFlow.value as TrackedAdBreak, ad, timeMark)
            is AssetSource.AssetList -> loadAssetList(source, ad.adBreakFlow.value as TrackedAdBreak, ad, timeMark)
        }
    }

    /**
     * This builds a one-ad break straight from the source without suspending or fetching anything.
     */
    private fun handleInterstitial(
        source: AdSourceConfig.InterstitialSource,
        adBreak: TrackedAdBreak,
        ad: AdPlaybackState,
        timeMark: TimeSource.Monotonic.ValueTimeMark
    ) {

        // A fresh registry per load keeps mappings from one break out of another.
        val mappingRegistry = DefaultInterstitialAttributeMappingRegistry()
        // Interstitial custom attributes
        if (source.customAttributes.isNotEmpty()) {
            customAttributesMappingHandler?.applyCustomAttributes(
                mappingData = InterstitialMappingData.Interstitial(
                    source.id,
                    source.customAttributes
                ),
                registry = mappingRegistry
            )
        }

        val interstitialBundle = InterstitialAdBundle(
            url = source.interstitialType.url,
            duration = source.duration ?: -1.0,
            clickThroughUrl = mappingRegistry.clickThroughUrl,
            trackingPixels = mappingRegistry.tracking.eventsByTrigger.toTrackingEvents()
        )

        val bitmovinAdBreak = createAdBreak(
            source,
            assets = listOf(interstitialBundle),
            scheduleTime = adBreak.scheduleTime,
            replaceContentDuration = AdBreakUtils.getRemainingDuration(ad, null),
            skippableAfter = AdBreakUtils.durationOrNull(ad.adItemFlow.value)
        )

        // The break is attached and adConfig replaced before the status becomes LOADED, so
        // anything reacting to LOADED already finds the finished break.
        ad.setAdBreak(bitmovinAdBreak)
        ad.adConfig = bitmovinAdBreak
        ad.status = AdItemState.LOADED

        AdBreakUtils.emitAdManifestLoaded(
            eventEmitter,
            bitmovinAdBreak,
            timeMark.elapsedNow().inWholeMilliseconds
        )
    }

    private suspend fun loadAssetList(
        source: AdSourceConfig.InterstitialSource,
        adBreak: TrackedAdBreak,
        ad: AdPlaybackState,
        timeMark: TimeSource.Monotonic.ValueTimeMark
    ) {
        val interstitialType = source.interstitialType
        // This suspends until the asset list URL has been fetched; cancelling the scope during the
        // fetch ends the load here.
        when (val result = assetListLoader.fetchAssetList(interstitialType.url)) {
            is InterstitialAdResult.Success -> {

                // Mappings are layered on this registry in order: interstitial attributes first,
                // then asset-list attributes, then each asset's own attributes on a copy.
                val mappingRegistry = DefaultInterstitialAttributeMappingRegistry()
                // Interstitial custom attributes
                if (source.customAttributes.isNotEmpty()) {
                    customAttributesMappingHandler?.applyCustomAttributes(
                        mappingData = InterstitialMappingData.Interstitial(
                            source.id,
                            source.customAttributes
                        ),
                        registry = mappingRegistry
                    )
                }
                val assetList = result.assetList
                // Asset list custom attributes
                if (assetList.customAttributes.isNotEmpty()) {
                    customAttributesMappingHandler?.applyCustomAttributes(
                        mappingData = InterstitialMappingData.AssetList(assetList.customAttributes),
                        registry = mappingRegistry,
                    )
                }
                // Each asset works on its own copy of the shared registry, so one asset's mapped
                // click-through or tracking never leaks into its siblings; an empty asset list
                // yields a break with no ads.
                val assets = assetList.assets.map { asset ->
                    val mappingRegistryPerAsset = mappingRegistry.copy()
                    // Asset custom attributes
                    if (asset.customAttributes.isNotEmpty()) {
                        customAttributesMappingHandler?.applyCustomAttributes(
                            mappingData = InterstitialMappingData.Asset(
                                asset.uri,
                                asset.duration,
                                asset.customAttributes
                            ),
                            registry = mappingRegistryPerAsset,
                        )
                    }

                    InterstitialAdBundle(
                        url = asset.uri,
                        duration = asset.duration,
                        clickThroughUrl = mappingRegistryPerAsset.clickThroughUrl,
                        trackingPixels = mappingRegistryPerAsset.tracking.eventsByTrigger.toTrackingEvents()
                    )
                }

                val bitmovinAdBreak = createAdBreak(
                    source,
                    assets = assets,
                    scheduleTime = adBreak.scheduleTime,
                    replaceContentDuration = AdBreakUtils.getRemainingDuration(ad, result.assetList.assets),
                    skippableAfter = AdBreakUtils.durationOrNull(ad.adItemFlow.value)
                )

                ad.setAdBreak(bitmovinAdBreak)
                ad.adConfig = bitmovinAdBreak
                ad.status = AdItemState.LOADED

                AdBreakUtils.emitAdManifestLoaded(
                    eventEmitter,
                    bitmovinAdBreak,
                    timeMark.elapsedNow().inWholeMilliseconds
                )
            }

            is InterstitialAdResult.Error -> {
                // On failure the item's status stays LOADING and no manifest-loaded event is
                // emitted; only the listener, if one is set, learns of the error.
                listener?.emitAdError(ad, result.error.code, result.error.message, null)
            }
        }
    }

    /**
     * Every bundle becomes a linear ad with a random UUID, so ad ids differ on each load, and all
     * ads in the break share the same skippableAfter and callback; break-level tracking is always
     * empty.
     */
    private fun createAdBreak(
        source: AdSourceConfig.InterstitialSource,
        assets: List<InterstitialAdBundle>,
        scheduleTime: Double,
        replaceContentDuration: Double?,
        skippableAfter: Double?
    ): InterstitialBitmovinAdBreak =
        InterstitialBitmovinAdBreak(
            id = source.id,
            scheduleTime = scheduleTime,
            replaceContentDuration = replaceContentDuration,
            plannedDuration = source.plannedDuration,
            ads = assets.map {
                InterstitialLinearAd(
                    id = UUID.randomUUID().toString(),
                    mediaFileUrl = it.url,
                    duration = it.duration,
                    trackingPixel = it.trackingPixels,
                    clickThroughUrl = it.clickThroughUrl,
                    skippableAfter = skippableAfter,
                    bitmovinAdCallback = bitmovinAdCallback
                )
            },
            trackingPixel = emptyList()
        )

    override fun setListener(listener: AdBreakListener?) {
        this.listener = listener
    }

    /**
     * This wraps the user mapping so that a failing handler turns into a Warning event and the
     * load goes on with whatever the registry already holds.
     */
    private fun CustomAttributesMappingHandler.applyCustomAttributes(
        mappingData: InterstitialMappingData,
        registry: InterstitialCustomAttributesMappingRegistry
    ) {
        try {
            handleInterstitialMapping(
                mappingData,
                registry
            )
        } catch (e: Exception) {
            // Coroutine cancellation uses this exception type, so rethrowing it lets release stop
            // the load instead of reporting a warning.
            if (e is CancellationException) {
                // Cancellation is rethrown
                throw e
            }
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.AdvertisingGeneral,
                    message = "Failed to map custom attributes for interstitial. ${e.message}"
                )
            )
        }
    }

}
