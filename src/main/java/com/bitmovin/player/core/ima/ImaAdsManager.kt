/*
 * Wires the IMA advertising components together from injected collaborators and implements
 * ImaAdvertisingFactory. createAdBreak builds an AdPlaybackState for an ad item, hands it to the
 * break monitor and ties the release of that break's components and loader to its DESTROYED state.
 * createAdsManager and createAdPlayer assemble sessions and players through the component factory,
 * passing the same store, emitter, config and provider instances each time, so everything built
 * here shares them. dispose then tears down those shared providers and the main content observer.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.ads.parseAdOffset
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads.AdViewGroupHolder
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.PlaybackTimeSource
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.event.EventEmitter2
import java.util.UUID

internal class ImaAdsManager(
    private val imaDependencyCreator: ImaComponentFactory,
    private val coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val deficiencyService: PlayerDeficiencyReporter,
    private val playerConfig: PlayerConfig,
    private val adConfig: InternalAdConfig,
    private val timeService: LiveSynchronizer,
    private val playbackTimeProvider: PlaybackTimeSource,
    private val playbackService: PlaybackService,
    private val mainContentControls: AdControls,
    private val adViewGroupHolder: AdViewGroupHolder,
    private val imaAdEventRelayProvider: AdEventRelayProvider,
    private val imaAdBreakTranslator: AdBreakMonitor,
    private val imaAdsComponentsProvider: AdsComponentsProvider,
    private val imaMainContentObserver: ImaPlaybackObserver,
    private val imaAdLoaderProvider: PlaybackSessionManager,
    private val adBreakEventConsumer: ProgressListener,
) : ImaAdvertisingFactory {

    override fun createAdBreak(adItem: InternalAdItem): AdPlaybackState {
        val adSourceOrigin: AdSourceOrigin = AdSourceOrigin.Ima
        // A fresh random UUID is drawn on each call, so calling twice for the same item yields two
        // distinct breaks.
        val id = UUID.randomUUID().toString()
        // The item's offset is resolved against the duration reported by the live synchronizer.
        val adOffset = adItem.parseAdOffset(timeService.duration)
        // adDuration holds the offset and fills the same time argument that AdBreakFactory fills
        // with the parsed break time; a null offset becomes positive infinity.
        val adDuration = adOffset?.toDouble() ?: Double.POSITIVE_INFINITY
        val position = adItem.position
        val adTag = AdTag("", AdTagType.Vast)
        val defaultImaAdBreak = DefaultImaAdBreak(id, adDuration, position, adTag)
        val adPlaybackState = AdPlaybackState(adItem, adSourceOrigin, defaultImaAdBreak)
        this.imaAdBreakTranslator.monitor(adPlaybackState)
        // Release the IMA resources held for this ad break once it is destroyed
        adPlaybackState.addStatusListener { adPlaybackState, adItemState ->
            if (adItemState == AdItemState.DESTROYED) {
                this.imaAdsComponentsProvider.release(adPlaybackState)
                this.imaAdLoaderProvider.release(adPlaybackState)
            }
        }
        return adPlaybackState
    }

    /**
     * Each call builds a new ad player around videoAdPlayer and a new session on top of it.
     */
    override fun createAdsManager(videoAdPlayer: AdPlayer): AdsSession {
        val adCoordinator = this.imaDependencyCreator
        // Warnings raised by the ad player are forwarded directly to the player's event emitter.
        val adPlayer = adCoordinator.createAdPlayer(videoAdPlayer, this.imaMainContentObserver, { warning: PlayerEvent.Warning ->
            this.eventEmitter.emit(warning)
        })
        // The session receives the ad player built above together with the shared providers and
        // factory, so the loaders and components it uses are the same instances that dispose
        // releases.
        return adCoordinator.createAdsSession(this.store, this.eventEmitter, this.deficiencyService, this.adConfig, this.timeService, adPlayer, this.imaDependencyCreator, this.adViewGroupHolder.adViewGroup, this.imaAdEventRelayProvider, this.imaAdsComponentsProvider, this.coroutineScope, this.imaAdLoaderProvider)
    }

    /**
     * Per-break loaders are released by the DESTROYED listener registered in createAdBreak; the
     * loader provider releases what is left, the shared loader included.
     */
    override fun dispose() {
        this.imaAdEventRelayProvider.dispose()
        this.imaAdBreakTranslator.dispose()
        this.imaAdsComponentsProvider.dispose()
        this.imaAdLoaderProvider.dispose()
        this.imaMainContentObserver.dispose()
    }

    override fun createAdPlayer(videoAdPlayer: AdPlayer): ImaAdPlayer {
        // A single event sender is shared by the ad player and its coordinator.
        val adEventSender = this.imaDependencyCreator.createAdEventSender(this.eventEmitter, this.timeService)
        val imaAdPlayer = this.imaDependencyCreator.createImaAdPlayer(videoAdPlayer, this.store, this.coroutineScope, this.eventEmitter, this.playerConfig, this.adConfig, this.timeService, this.playbackTimeProvider, this.playbackService, this.mainContentControls, adEventSender, this.imaAdEventRelayProvider, this.imaAdsComponentsProvider, this.adBreakEventConsumer)
        val adCoordinator = this.imaDependencyCreator.createAdCoordinator(imaAdPlayer, adEventSender)
        // The coordinator is passed for both callback parameters, and it is attached before
        // returning, so callers never receive a player without callbacks.
        imaAdPlayer.attachPlayerCallbacks(adCoordinator, adCoordinator)
        return imaAdPlayer
    }
}
