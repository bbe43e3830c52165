/*
 * Builds the ad objects that the dependency graph wires together: a quartile tracker, rescheduling
 * and seeked-over-ad handling, a composite loader and player, the scheduler that drives ad
 * playback, and the ad view container. Several builders call LazyVideoAdPlayer.getVideoAdPlayer(),
 * so they all use whatever instance that call returns. The scheduler takes the loader, player,
 * rescheduling handler and discarder as arguments, so those must be built before
 * createAdsPlaybackController is called. The companion functions hold no state of their own.
 */
package com.bitmovin.player.core.factories

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.adevent.ProgressTracker
import com.bitmovin.player.core.adevent.QuartileTracker
import com.bitmovin.player.core.ads.AdBreakListener
import com.bitmovin.player.core.ads.AdItemSelector
import com.bitmovin.player.core.ads.AdLoader
import com.bitmovin.player.core.ads.AdPlayback
import com.bitmovin.player.core.ads.AdSchedule
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads.AdScheduler3 as AdScheduler
import com.bitmovin.player.core.ads.AdVideoContainer
import com.bitmovin.player.core.ads.AdViewGroupHolder
import com.bitmovin.player.core.ads.AdViewabilityTracker
import com.bitmovin.player.core.ads.AdsReschedulingHandler
import com.bitmovin.player.core.ads.AdsReschedulingHandlerImpl
import com.bitmovin.player.core.ads.AdsSchedulerImpl
import com.bitmovin.player.core.ads.AdvertisingFactory
import com.bitmovin.player.core.ads.CallbackSeekedOverAdsPolicy
import com.bitmovin.player.core.ads.CompositeAdLoader
import com.bitmovin.player.core.ads.CompositeAdPlayer
import com.bitmovin.player.core.ads.AdScheduler2 as DefaultAdScheduler
import com.bitmovin.player.core.ads.LazyVideoAdPlayer
import com.bitmovin.player.core.ads.SeekedOverAdsDiscarder
import com.bitmovin.player.core.ads.AdItemFilter as SelectSeekedOverAdsToPlay
import com.bitmovin.player.core.event.EventEmitter2 as EventEmitter
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore

internal abstract class AdComponentFactories {
    companion object {

        fun createAdsController(
            lazyVideoAdPlayer: LazyVideoAdPlayer,
            adEventConsumer: ProgressTracker,
            adViewGroupHolder: AdViewGroupHolder,
            adViewVisibilityDetection: AdViewabilityTracker,
            scopeProvider: CoroutineScopeProvider,
        ): QuartileTracker {
            // The tracker reads the consumer's state through a lambda, so it sees the value at the
            // time the lambda runs rather than a copy taken here, and it registers through the
            // consumer's addObserver reference.
            val quartileTracker = QuartileTracker(lazyVideoAdPlayer.getVideoAdPlayer(), { adEventConsumer.state }, adEventConsumer::addObserver)
            return quartileTracker
        }

        fun createAdRescheduler(adSchedule: AdSchedule) : AdsReschedulingHandler {
            return AdsReschedulingHandlerImpl(adSchedule)
        }

        fun createSeekedOverAdsDiscarder(
            adSchedule: AdSchedule,
            adsReschedulingHandler: AdsReschedulingHandler,
            selectSeekedOverAdsToPlay: SelectSeekedOverAdsToPlay,
        ) : SeekedOverAdsDiscarder {
            // A single AdsSchedulerImpl acts as the SeekedOverAdsDiscarder, combining the
            // schedule, the rescheduling handler and the selection policy returned by
            // createSeekOverAdsPolicy.
            return AdsSchedulerImpl(adSchedule, adsReschedulingHandler, selectSeekedOverAdsToPlay)
        }

        fun createSeekOverAdsPolicy(playerConfig: PlayerConfig) : SelectSeekedOverAdsToPlay {
            val shouldPlaySeekedOverAdItemsCallback = playerConfig.advertisingConfig.shouldPlaySeekedOverAdItems
            // When the config supplies a shouldPlaySeekedOverAdItems callback, the choice of which
            // seeked-over ad items to play is left to that callback; a null callback falls back to
            // AdItemSelector.
            return if (shouldPlaySeekedOverAdItemsCallback != null) {
                CallbackSeekedOverAdsPolicy(shouldPlaySeekedOverAdItemsCallback)
            } else {
                AdItemSelector()
            }
        }

        fun createAdsPlaybackController(
            store: PlayerStore,
            eventEmitter: EventEmitter,
            coroutineScope: CoroutineScopeProvider,
            playerConfig: PlayerConfig,
            adLoader: AdLoader,
            adPlayer: AdPlayback,
            viewGroupHolder: AdViewGroupHolder,
            adSchedule: AdSchedule,
            discardedAdsReschedulingHandler: AdsReschedulingHandler,
            discardSeekedOverAdsHandler: SeekedOverAdsDiscarder,
            sourceProvider: SourceProvider,
        ) : AdScheduler {
            // The view group is read from viewGroupHolder once, when this argument is evaluated,
            // so replacing the holder's group later does not reach the scheduler through this
            // parameter.
            return DefaultAdScheduler(
                store = store,
                eventEmitter = eventEmitter,
                coroutineScope = coroutineScope,
                playerConfig = playerConfig,
                adLoader = adLoader,
                adPlayer = adPlayer,
                viewGroup = viewGroupHolder.adViewGroup,
                adSchedule = adSchedule,
                adsReschedulingHandler = discardedAdsReschedulingHandler,
                discardSeekedOverAdsHandler = discardSeekedOverAdsHandler,
                sourceProvider = sourceProvider,
            )
        }

        fun createAdLoader(
            lazyVideoAdPlayer: LazyVideoAdPlayer,
            eventEmitter: EventEmitter,
            advertisingFactory: AdvertisingFactory,
            adErrorCallback: AdBreakListener,
            adSchedule: AdSchedule,
        ): AdLoader {
            // The factory builds one loader per AdSourceOrigin from the shared video ad player and
            // schedule, and CompositeAdLoader combines that map and reports through the event
            // emitter.
            return CompositeAdLoader(
                advertisingFactory.createAdSourcesFor(lazyVideoAdPlayer.getVideoAdPlayer(), adSchedule) as Map<AdSourceOrigin, AdLoader>,
                eventEmitter,
            ).apply {
                // The listener is attached inside apply, so the loader is returned already wired
                // to adErrorCallback.
                setListener(adErrorCallback)
            }
        }

        fun createAdPlayer(
            lazyVideoAdPlayer: LazyVideoAdPlayer,
            eventEmitter: EventEmitter,
            advertisingFactory: AdvertisingFactory,
        ): AdPlayback {
            // This follows the same origin-keyed map pattern as the loader, but createAdSources
            // gets no schedule, so the players are built from the video ad player alone.
            return CompositeAdPlayer(
                players = advertisingFactory.createAdSources(lazyVideoAdPlayer.getVideoAdPlayer()) as Map<AdSourceOrigin, AdPlayback>,
                eventEmitter = eventEmitter,
            )
        }

        fun createAdView(
            context: Context,
            lazyVideoAdPlayer: LazyVideoAdPlayer,
            adViewGroupHolder: AdViewGroupHolder,
        ): AdVideoContainer {
            // The container pairs the Android context with the same video ad player and the
            // holder's current ad view group.
            return AdVideoContainer(
                context = context,
                videoAdPlayer = lazyVideoAdPlayer.getVideoAdPlayer(),
                adContainer = adViewGroupHolder.adViewGroup,
            )
        }
    }
}
