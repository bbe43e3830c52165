/*
 * Builds the ad components of one player from shared services: mapState wraps an ad item in a
 * playback state with a newly scheduled break, mapBreak creates the handler for an ad schedule,
 * and mapAd wires an ad player to its controllers. The injected services are passed into every
 * product, so components from different calls share the same emitter, scope, store and consumers,
 * while each mapAd call creates its own AdBreakController used by both that call's break player
 * and its handler.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads4.AdBreakPlayback
import com.bitmovin.player.core.ads4.SequentialAdBreakPlayer
import com.bitmovin.player.core.adevent.ProgressListener as AdBreakEventConsumer
import com.bitmovin.player.core.adevent.ProgressTracker as AdEventConsumer
import com.bitmovin.player.core.adplayback.AdPlaybackController as GaplessAdBreakPlayer
import com.bitmovin.player.core.adplayback.PlaylistPreloadController
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.ads.parseAdOffset
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSchedule
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.DefaultAdBreak as ScheduledAdBreak
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2 as EventEmitter
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.vmap.VmapAdBreakMapper
import com.bitmovin.vastclient.internal.AdClient
import java.util.UUID
import kotlin.time.DurationUnit

internal class AdComponentFactory(
    private val coroutineScope: CoroutineScopeProvider,
    private val timeService: LiveSynchronizer,
    private val eventEmitter: EventEmitter,
    private val controls: AdControls,
    private val mainContentReplacementHandler: AdListener2,
    private val store: PlayerStore,
    private val adClient: AdClient,
    private val adEventConsumer: AdEventConsumer,
    private val playerConfig: PlayerConfig,
    private val vastResponseMapper: AdBundleMapper,
    private val adViewabilityTrackerLifecycle: AdScheduler,
    private val adBreakEventConsumer: AdBreakEventConsumer,
): AdStateMapper {

    override fun mapState(adItem: InternalAdItem): AdPlaybackState {
        val adsOrigin = AdSourceOrigin.Bitmovin
        // A new random id on each call, so mapping the same item twice yields breaks with
        // different ids.
        val adsId = UUID.randomUUID().toString()
        // The offset is parsed against timeService.duration; when it cannot be resolved the break
        // is placed at positive infinity.
        val position = adItem.parseAdOffset(timeService.duration) ?: Double.POSITIVE_INFINITY

        // The break starts with both lists empty and the replaced duration converted to seconds,
        // or null when the item has none; 10 s becomes 10.0.
        return AdPlaybackState(
            adItem,
            adsOrigin,
            ScheduledAdBreak(
                adsId,
                position,
                emptyList(),
                adItem.replaceContentDuration.duration?.toDouble(DurationUnit.SECONDS),
                emptyList(),
            )
        )
    }

    override fun mapBreak(adSchedule: AdSchedule): AdSchedulerHandler {
        // Each schedule gets its own handler and its own VmapAdBreakMapper, both fed the same
        // emitter, time service and break event consumer.
        return AdSchedulerHandler(
            adClient,
            vastResponseMapper,
            coroutineScope,
            timeService,
            eventEmitter,
            VmapAdBreakMapper(
                eventEmitter,
                timeService,
                adBreakEventConsumer
            ),
            adBreakEventConsumer,
            adSchedule,
        )
    }

    override fun mapAd(videoAdPlayer: AdPlayer): AdPlaybackHandler {
        // This one controller receives callbacks from whichever break player is chosen and is also
        // handed to the returned handler, so this ad player's events all pass through it.
        val adBreakController = AdBreakController(eventEmitter, videoAdPlayer)
        val adPlaybackController = AdPlaybackController(videoAdPlayer, adBreakController, store, adEventConsumer, adViewabilityTrackerLifecycle)
        // The gapless flag picks the break player: the gapless one preloads through a
        // PlaylistPreloadController, while the sequential one plays through adPlaybackController.
        val adBreakPlayback: AdBreakPlayback =
            if (playerConfig.advertisingConfig.enableGaplessAdPlayback) {
                val playlistPlaybackHandler = PlaylistPreloadController(videoAdPlayer, coroutineScope)
                GaplessAdBreakPlayer(
                    videoAdPlayer,
                    adBreakController,
                    adEventConsumer,
                    adBreakEventConsumer,
                    playlistPlaybackHandler,
                    adViewabilityTrackerLifecycle
                )
            } else {
                SequentialAdBreakPlayer(
                    adPlaybackController,
                    adBreakController,
                    adEventConsumer,
                    adBreakEventConsumer
                )
            }
        return AdPlaybackHandler(
            controls,
            mainContentReplacementHandler,
            adBreakController,
            videoAdPlayer,
            playerConfig.advertisingConfig.shouldPlayAdBreak,
            coroutineScope,
            adBreakPlayback,
            adViewabilityTrackerLifecycle
        )
    }
}
