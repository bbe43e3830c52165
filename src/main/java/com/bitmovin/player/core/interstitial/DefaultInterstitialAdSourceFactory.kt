/*
 * Turns an interstitial ad item into an initial AdPlaybackState with an interstitial ad break, and
 * creates loaders that fetch interstitial ads. The ad break starts with no ads and no tracking
 * pixels; only its id, schedule time, replaced content duration and planned duration are set.
 * getFetcher builds each loader from the same coroutine scope, time service, event emitter, asset
 * list fetcher, player config and ad break observer held here.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads2.AdBreakObserver
import com.bitmovin.player.core.ads.parseAdOffset
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.timeline.LiveSynchronizer as TimeService
import kotlin.time.DurationUnit

/** Creates playback state and fetchers for interstitial ads. */
internal class DefaultInterstitialAdSourceFactory(
    private val coroutineScope: CoroutineScopeProvider,
    private val timeService: TimeService,
    private val eventEmitter: EventEmitter2,
    private val assetListLoader: AssetListFetcher,
    private val playerConfig: PlayerConfig,
    private val bitmovinAdCallback: AdBreakObserver,
) : InterstitialSource {

    /**
     * Precondition: the item's first source must be an InterstitialSource config. An empty source
     * list throws NoSuchElementException, and another config type throws ClassCastException. The
     * offset is parsed against the current duration from the time service. An offset that cannot
     * be parsed becomes positive infinity, which places the break after any finite position. The
     * replaced content duration is converted to seconds, so 1500 ms gives 1.5, and it stays null
     * when absent.
     */
    override fun resolve(adItem: InternalAdItem): AdPlaybackState {
        val adSourceConfig = adItem.sources.first() as AdSourceConfig.InterstitialSource
        return AdPlaybackState(
            adItem = adItem,
            adHandler = AdSourceOrigin.Interstitial,
            adBreak = InterstitialBitmovinAdBreak(
                id = adSourceConfig.id,
                scheduleTime = adItem.parseAdOffset(timeService.duration) ?: Double.POSITIVE_INFINITY,
                replaceContentDuration = adItem.replaceContentDuration.duration?.toDouble(DurationUnit.SECONDS),
                plannedDuration = adSourceConfig.plannedDuration,
                ads = emptyList(),
                trackingPixel = emptyList(),
            ),
        )
    }

    /**
     * Each call returns a new loader; loaders share only the injected dependencies, not state of
     * their own.
     */
    override fun getFetcher(): InterstitialAdLoader {
        return InterstitialAdLoader(
            coroutineScope = coroutineScope,
            eventEmitter = eventEmitter,
            timeService = timeService,
            assetListLoader = assetListLoader,
            playerConfig = playerConfig,
            bitmovinAdCallback = bitmovinAdCallback,
        )
    }
}
