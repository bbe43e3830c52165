/*
 * Builds the objects the IMA ad integration needs. Each method either constructs one of the
 * module's own classes from its arguments or asks the IMA SDK's ImaSdkFactory for an SDK object.
 * The factory holds no state, so calls can come in any order, and the constructor-based methods
 * return a new instance per call. Wiring the products together is left to callers, for example
 * passing the sender from createAdEventSender into createImaAdPlayer and createAdCoordinator.
 */
package com.bitmovin.player.core.ima

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.player.ImaVideoAdPlayer
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.PlaybackTimeSource
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

internal class ImaComponentFactory {
    /**
     * Taken from the ImaSdkFactory singleton; no rendering options are set here.
     */
    fun createRenderingSettings(): AdsRenderingSettings = ImaSdkFactory
        .getInstance()
        .createAdsRenderingSettings()

    /**
     * Returns a new VastXmlWriter, typed as XmlWriter, on every call.
     */
    fun createAdBreakQueue(): XmlWriter = VastXmlWriter()

    /**
     * The order differs from this method's parameters: imaAdLoaderProvider is passed to AdsSession
     * before coroutineScope. When either signature changes, the positional arguments must be kept
     * in step.
     */
    fun createAdsSession(
        store: PlayerStore,
        eventEmitter: EventEmitter2,
        deficiencyService: PlayerDeficiencyReporter,
        adConfig: InternalAdConfig,
        timeService: LiveSynchronizer,
        adPlayer: ImaVideoAdPlayer,
        imaDependencyCreator: ImaComponentFactory,
        companionAdSlotContainer: ViewGroup?,
        adEventRelayProvider: AdEventRelayProvider,
        imaAdsComponentsProvider: AdsComponentsProvider,
        coroutineScope: CoroutineScopeProvider,
        imaAdLoaderProvider: PlaybackSessionManager,
    ): AdsSession = AdsSession(
        store,
        eventEmitter,
        deficiencyService,
        adConfig,
        timeService,
        adPlayer,
        imaDependencyCreator,
        companionAdSlotContainer,
        adEventRelayProvider,
        imaAdsComponentsProvider,
        imaAdLoaderProvider,
        coroutineScope,
    )

    /**
     * Only wraps the given AdPlayer, playback observer and warning callback in an
     * ImaVideoAdPlayer; nothing is started here.
     */
    fun createAdPlayer(
        videoAdPlayer: AdPlayer,
        imaMainContentObserver: ImaPlaybackObserver,
        onWarning: (PlayerEvent.Warning) -> Unit,
    ): ImaVideoAdPlayer {
        return ImaVideoAdPlayer(videoAdPlayer, imaMainContentObserver, onWarning)
    }

    fun createAdEventSender(eventEmitter: EventEmitter2, timeService: LiveSynchronizer): ImaAdEventSender = ImaAdEventSender(eventEmitter, timeService)

    /**
     * Forwards all fourteen arguments positionally in declaration order. Passing the same
     * ImaAdEventSender here and to createAdCoordinator makes both drive one shared ad state.
     */
    fun createImaAdPlayer(
        videoAdPlayer: AdPlayer,
        store: PlayerStore,
        coroutineScope: CoroutineScopeProvider,
        eventEmitter: EventEmitter2,
        playerConfig: PlayerConfig,
        adConfig: InternalAdConfig,
        timeService: LiveSynchronizer,
        playbackTimeProvider: PlaybackTimeSource,
        playbackService: PlaybackService,
        mainContentControls: AdControls,
        adEventSender: ImaAdEventSender,
        imaAdEventRelayProvider: AdEventRelayProvider,
        imaAdsComponentsProvider: AdsComponentsProvider,
        adBreakEventConsumer: ProgressListener,
    ): ImaAdPlayer {
        return ImaAdPlayer(videoAdPlayer,
            store,
            coroutineScope,
            eventEmitter,
            playerConfig,
            adConfig,
            timeService,
            playbackTimeProvider,
            playbackService,
            mainContentControls,
            adEventSender,
            imaAdEventRelayProvider,
            imaAdsComponentsProvider,
            adBreakEventConsumer,)
    }

    /**
     * The coordinator calls back into the given ImaAdPlayer to request content pause and to report
     * a finished break.
     */
    fun createAdCoordinator(imaAdPlayer: ImaAdPlayer, adEventSender: ImaAdEventSender): ImaAdCoordinator = ImaAdCoordinator(imaAdPlayer, adEventSender)

    /**
     * The loader is bound to the display container passed in, which one of the two container
     * methods below supplies.
     */
    fun createAdsLoader(
        context: Context,
        imaSdkSettings: ImaSdkSettings,
        adDisplayContainer: AdDisplayContainer,
    ): AdsLoader = ImaSdkFactory.getInstance()
        .createAdsLoader(
            context,
            imaSdkSettings,
            adDisplayContainer,
        )

    /**
     * Uses a static ImaSdkFactory method rather than the singleton; no view is involved for audio
     * ads.
     */
    fun createAudioAdDisplayContainer(
        context: Context,
        adPlayer: VideoAdPlayer,
    ): AdDisplayContainer = ImaSdkFactory.createAudioAdDisplayContainer(
            context,
            adPlayer,
        )

    /**
     * Also a static ImaSdkFactory method; the given ViewGroup is where the SDK renders video ads.
     */
    fun createAdDisplayContainer(
        container: ViewGroup,
        adPlayer: VideoAdPlayer,
    ): AdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
            container,
            adPlayer,
        )

    /**
     * Each call creates a new companion slot bound to the given container.
     */
    fun createCompanionAdSlot(
        container: ViewGroup,
    ): CompanionAdSlot = ImaSdkFactory.getInstance()
        .createCompanionAdSlot(
            container,
        )
}
