/*
 * Loads scheduled ad items for the player. loadAd launches a coroutine that marks the item as
 * loading, picks the source at the item's ad index and sends it down a progressive, VAST or VMAP
 * path. VAST and VMAP documents are fetched or resolved through the ad client on the IO
 * dispatcher. Each result either becomes a VAST ad break stored on the item or becomes new items
 * added to the ad schedule. Manifest load and loaded events bracket each fetch, failures go to the
 * listener set through setListener, and release cancels the scope that every load runs in.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.ads.setScheduleTime
import com.bitmovin.player.core.ads.AdBreakListener
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdResponse
import com.bitmovin.player.core.ads.AdSchedule
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads2.AdManifestEvents.emitAdManifestLoad
import com.bitmovin.player.core.ads2.AdManifestEvents.emitAdManifestLoaded
import com.bitmovin.player.core.ads2.AdManifestEvents.loadAdBreak
import com.bitmovin.player.core.ads2.DefaultBitmovinAdBreak as VastAdBreak
import com.bitmovin.player.core.ads3.AdSourceConfig.BitmovinAdSource
import com.bitmovin.player.core.ads3.AdSourceConfig.ImaAdSource
import com.bitmovin.player.core.ads3.AdSourceConfig.InterstitialSource
import com.bitmovin.player.core.ads3.AdSourceConfig.ProgressiveSource
import com.bitmovin.player.core.ads3.DefaultAdBreak
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.vmap.VmapAdBreakMapper
import com.bitmovin.vastclient.internal.AdClient
import com.bitmovin.vastclient.internal.AdClientResponse
import com.bitmovin.vastclient.internal.VastResponse
import com.bitmovin.vastclient.internal.VmapResponse
import com.bitmovin.vastclient.internal.deficiency.Error as VastError
import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.TimeSource.Monotonic.ValueTimeMark
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps no per-item state of its own: all progress is written onto the AdPlaybackState passed to
 * loadAd, or added to adSchedule.
 */
internal class AdSchedulerHandler(
    private val adClient: AdClient,
    private val vastResponseMapper: AdBundleMapper,
    private val coroutineScope: CoroutineScopeProvider,
    private val timeService: LiveSynchronizer,
    private val eventEmitter: EventEmitter2,
    private val vmapAdTranslator: VmapAdBreakMapper,
    private val adBreakEventConsumer: ProgressListener,
    private val adSchedule: AdSchedule,
) : AdLoader {

    /**
     * Every load launched by loadAd runs in this scope, so cancelling it in release also stops
     * loads still in flight at their next suspension point.
     */
    private val mainScope = createMainScope(coroutineScope)
    /**
     * While this is null, errors reported through it are dropped. A fetch Err in loadVastAd still
     * reaches adBreakEventConsumer, but the other failures reach no one.
     */
    private var listener: AdBreakListener? = null

    private suspend fun loadScheduledAd(adItem: AdPlaybackState) {
        // Marked before any other step, so the loaded events report the whole time spent fetching
        // and resolving. For example, a fetch and resolve taking 1.2 s gives 1200 ms.
        val adLoadStartTime = TimeSource.Monotonic.markNow()
        adItem.status = AdItemState.LOADING
        adItem.setScheduleTime(timeService.duration)
        // This is the break as scheduled; the VAST path later overwrites adConfig with the break
        // it builds from the response.
        adItem.adConfig = adItem.adBreakFlow.value

        // Only the source at adIndex is used. An InterstitialSource throws IllegalStateException
        // inside the launched coroutine.
        when (val source = adItem.adItemFlow.value.sources[adItem.adIndex]) {
            is ProgressiveSource -> {
                loadAdBreak(adItem, source, timeService.duration)
            }
            is BitmovinAdSource -> loadVastAd(adItem, source, adLoadStartTime)
            is ImaAdSource -> loadVmapAd(adItem, source, adLoadStartTime)
            is InterstitialSource -> error("Unexpected source type: $source")
        }
    }

    private suspend fun loadVastAd(
        adItem: AdPlaybackState,
        source: BitmovinAdSource,
        adLoadStartTime: ValueTimeMark,
    ) {
        val internalAdBreak = adItem.adBreakFlow.value
        emitAdManifestLoad(eventEmitter, internalAdBreak)

        // Source values are the signaling data used for resolving here, while buildVastAdBreak
        // maps ads with getSourceItems instead.
        val signalingData = AdManifestEvents.getSourceValues(internalAdBreak)

        // A context that is an AdResponse.VastResponse is resolved with signaling data. Any other
        // context, including null, leads to a fresh fetch by tag without signaling data.
        val adBundleResult =
            when (val vastResponse = source.bitmovinAdvertisingContext as? AdResponse.VastResponse) {
                is AdResponse.VastResponse -> resolveVastResponse(source, vastResponse, signalingData)

                null -> when (val fetchResult = fetchVastResponse(source)) {
                    is Ok -> fetchResult
                    is Err -> {
                        // Only this fetch path reports to adBreakEventConsumer. The error is then
                        // passed on, so the Err branch below also reports it to the listener.
                        adBreakEventConsumer.onProgress(
                            AdBreakState.AdBreakError(
                                internalAdBreak,
                                fetchResult.error.adErrorCode.errorCode,
                            ),
                        )
                        Err(fetchResult.error)
                    }
                }
            }

        when (adBundleResult) {
            is Ok -> {
                when (val vastResponse = adBundleResult.value) {
                    is VmapResponse -> {
                        // No new break exists for a VMAP answer, so the event carries the break as
                        // scheduled.
                        emitAdManifestLoaded(
                            eventEmitter,
                            adItem.adBreakFlow.value,
                            (adLoadStartTime.elapsedNow()).inWholeMilliseconds,
                        )
                        // The VMAP answer expands into ad breaks that are added to the schedule as
                        // separate items. This item is marked LOADED without receiving an ad break
                        // of its own.
                        val adBundles = vmapAdTranslator.toAdBreaks(vastResponse, source)
                        adBundles.forEach { adSchedule.addItem(it) }
                        adItem.status = AdItemState.LOADED
                    }
                    is VastResponse -> {
                        // The built break replaces both the item's break and adConfig before the
                        // status change, so the loaded event carries the built break.
                        val adBreak = buildVastAdBreak(vastResponse, adItem)
                        adItem.setAdBreak(adBreak)
                        adItem.adConfig = adBreak
                        adItem.status = AdItemState.LOADED
                        emitAdManifestLoaded(
                            eventEmitter,
                            adBreak,
                            (adLoadStartTime.elapsedNow()).inWholeMilliseconds,
                        )
                    }
                }
            }
            is Err -> {
                listener?.let { AdManifestEvents.reportAdError(it, adItem, adBundleResult.error) }
            }
        }
    }

    @Suppress("LongMethod")
    private suspend fun loadVmapAd(
        adItem: AdPlaybackState,
        source: ImaAdSource,
        adLoadStartTime: ValueTimeMark,
    ) {
        emitAdManifestLoad(eventEmitter, adItem.adBreakFlow.value)
        // Everything below, including schedule additions and the status update, runs on the IO
        // dispatcher.
        withContext(coroutineScope.dispatchers.io) {
            // A fetch that runs longer than vastLoadTimeout seconds ends in a timeout Err, which the
            // Err branch below reports like any other fetch failure.
            val vmapSource = withTimeoutOrNull(source.vastLoadTimeout.seconds) {
                adClient.fetchXml(source.tag)
            } ?: Err(VastError.TimeoutError(VmapError.AdResponseRetrievalTimeoutError))
            // On a fetch Err, nothing is added to the schedule and the status set by
            // loadScheduledAd is left as it is.
            when (vmapSource) {
                is Err -> {
                    listener?.let { AdManifestEvents.reportAdError(it, adItem, vmapSource.error) }
                }
                is Ok -> {
                    // A successful resolve turns the VMAP into ad breaks. A failed one falls back
                    // to a single IMA item built from the fetched document.
                    when (val adResult = adClient.resolveVmap(vmapSource.value)) {
                        is Ok -> {
                            emitAdManifestLoaded(
                                eventEmitter,
                                adItem.adBreakFlow.value,
                                adLoadStartTime.elapsedNow().inWholeMilliseconds,
                            )
                            vmapAdTranslator.toAdBreaks(adResult.value, source)
                        }
                        is Err -> {
                            // Resolving failed: reschedule the item for IMA with the fetched document attached
                            val imaAdItem = adItem.adItemFlow.value
                            // Non-IMA sources are dropped. For example, sources [Ima, Bitmovin]
                            // yield one IMA source that carries the fetched XML and has
                            // loadWithBitmovin set to false; the new item keeps the original ad
                            // break with origin Ima.
                            val newSources = imaAdItem.sources.filterIsInstance<ImaAdSource>().map {
                                it.copy(
                                    bitmovinAdvertisingContext = AdResponse.VastResponse(vmapSource.value),
                                    loadWithBitmovin = false,
                                )
                            }
                            val newAdItem = imaAdItem.copy(sources = newSources)
                            listOf(
                                AdPlaybackState(
                                    newAdItem,
                                    AdSourceOrigin.Ima,
                                    adItem.adBreakFlow.value,
                                ),
                            )
                        }
                    }.forEach {
                        adSchedule.addItem(it)
                    }

                    // Both outcomes put new items into the schedule in place of this one, so it is
                    // marked DESTROYED rather than LOADED.
                    adItem.status = AdItemState.DESTROYED
                }
            }
        }
    }

    private suspend fun resolveVastResponse(
        source: BitmovinAdSource,
        bitmovinAdvertisingContext: AdResponse.VastResponse,
        signalingData: List<String>,
    ): Result<AdClientResponse, VastError> {
        return withContext(coroutineScope.dispatchers.io) {
            val cachedVastResponse = bitmovinAdvertisingContext.vastResponse
            val timeout = source.vastLoadTimeout.seconds

            if (cachedVastResponse != null) {
                // A cached document is resolved within this IO scope; without one, the tag is
                // fetched and resolved. Both are bounded by vastLoadTimeout seconds.
                adClient.vastClient.resolve(cachedVastResponse, timeout, this, signalingData)
            } else {
                adClient.vastClient.fetchAndResolve(source.tag, timeout, signalingData)
            }
        }
    }

    private suspend fun fetchVastResponse(source: BitmovinAdSource): Result<AdClientResponse, VastError> {
        return withContext(coroutineScope.dispatchers.io) {
            // Unlike resolveVastResponse, this passes no signaling data.
            adClient.fetchAndResolve(source.tag, source.vastLoadTimeout.seconds)
        }
    }

    private fun buildVastAdBreak(
        vastResponse: VastResponse,
        adItem: AdPlaybackState,
    ): VastAdBreak {
        val internalAdBreak = adItem.adBreakFlow.value
        val signalingData = AdManifestEvents.getSourceItems(internalAdBreak)

        // Every ad in the response is mapped now; any further ads come one at a time through
        // adBuffet.
        val bundles = vastResponse.ads.map {
            vastResponseMapper.map(it, signalingData)
        }

        // next fetches the buffet's next ad on the IO dispatcher, then maps it with the same
        // signaling data after returning. A null from the buffet stays null.
        val adBuffet = object : AdBuffet2 {
            override suspend fun next() = withContext(coroutineScope.dispatchers.io) {
                vastResponse.adBuffet.next()
            }?.let { vastResponseMapper.map(it, signalingData) }
        }

        // A DefaultAdBreak supplies its own schedule time and replace duration. Any other break
        // takes the item's offset applied to timeService.duration, or positive infinity when that
        // gives null, and the item's replace duration in seconds; for example, 30 s becomes 30.0,
        // and a missing duration stays null.
        return when (internalAdBreak) {
            is DefaultAdBreak -> VastAdBreak(
                id = internalAdBreak.id,
                scheduleTime = internalAdBreak.scheduleTime,
                replaceContentDuration = internalAdBreak.replaceContentDuration,
                ads = bundles,
                adBuffet = adBuffet,
                trackingPixel = internalAdBreak.breakTrackers,
            )
            else -> VastAdBreak(
                id = internalAdBreak.id,
                scheduleTime = adItem.applyTimeOffset(timeService.duration)
                    ?: Double.POSITIVE_INFINITY,
                replaceContentDuration = adItem.adItemFlow.value.replaceContentDuration.duration
                    ?.toDouble(DurationUnit.SECONDS),
                ads = bundles,
                adBuffet = adBuffet,
                trackingPixel = internalAdBreak.breakTrackers,
            )
        }
    }

    override fun setListener(listener: AdBreakListener?) {
        this.listener = listener
    }

    /**
     * Returns at once. The outcome shows up only through the item's state, the schedule, emitted
     * events and the listener.
     */
    override fun loadAd(scheduledAdItem: AdPlaybackState) {
        mainScope.launch {
            loadScheduledAd(scheduledAdItem)
        }
    }

    /**
     * Does nothing, and the scope stays active until release.
     */
    fun onDetach() = Unit

    override fun release() {
        // Loads still in flight are cancelled. Later loadAd calls launch into the cancelled scope,
        // so their bodies do not run.
        mainScope.cancel()
    }
}
