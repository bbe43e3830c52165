/*
 * The init block registers the playlist, player and source states in the store before anything
 * reads them, sets a 120 000 ms VOD window for the "content" source, and subscribes to every
 * event. It then builds ImaAdsManager from these shared parts and idles the main looper so that
 * work posted during setup runs. Tests use the same store, emitter and scope as the manager, so
 * they can dispatch actions and read the state it changes. idle() has to follow each step that
 * posts to the main looper.
 */
package com.bitmovin.player.core.ima

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.ads.AdViewGroupHolder
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.ads.PlaybackController
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceAction.WindowInformationAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.state.player.PlayerState
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.timeline.VodWindowInformation
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The content player's parts that the ads work with, for the ads tests: a store with a 120 s
 * content source, the player's event emitter (its events collected), and the IMA ads manager
 * with the IMA SDK stand-in.
 */
internal class ImaTestPlayer {
    /**
     * A scope provider that hands every call to a newly created BitmovinCoroutineScope.
     */
    val scope: CoroutineScopeProvider = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    val store = DefaultPlayerStore()
    /**
     * The emitter is given the main-looper handler, and idle() drains whatever it posts there.
     */
    val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper()))
    val events = mutableListOf<Event>()
    val playerConfig = PlayerConfig()
    /**
     * Reports a duration of 120 seconds, which matches the 120 000 ms window dispatched below.
     */
    val timeService = fake<LiveSynchronizer> { name, _ -> if (name == "getDuration") 120.0 else null }
    val imaAdsManager: ImaAdsManager
    /**
     * An ad player over a content player whose every call returns null.
     */
    val videoAdPlayer = AdPlayer(fake { _, _ -> null })

    init {
        // A playlist with the single source "content", which is also the active one.
        store.addState(
            PlaylistState::class,
            null,
            PlaylistState(PlaylistProperty(listOf("content")), PlaylistProperty("content"), PlaylistProperty(false), PlaylistProperty(false)),
        )
        store.addState(PlayerState::class, null, PlayerState())
        store.addState(SourceState::class, "content", SourceState("content", SourceConfig.fromUrl("http://127.0.0.1/content.mpd"), playerConfig))
        store.dispatch(WindowInformationAction("content", VodWindowInformation(0, 0, 0, false, 120_000, null, null)))
        // Subscribing to the base Event type collects every event the emitter sends.
        emitter.on<Event> { events.add(it) }

        val adConfig = InternalAdConfig(null, false, toInternalImaConfig(AdvertisingConfig()))
        val componentFactory = ImaComponentFactory()
        // The same relay provider goes to both the manager and the ImaAdBreakMonitor, so the
        // monitor sees the relays the manager uses.
        val relays = AdEventRelayProvider()
        imaAdsManager = ImaAdsManager(
            componentFactory,
            scope,
            store,
            emitter,
            fake(),
            playerConfig,
            adConfig,
            timeService,
            fake(),
            fake(),
            PlaybackController(store, emitter),
            AdViewGroupHolder(null),
            relays,
            ImaAdBreakMonitor(scope, emitter, relays),
            AdsComponentsProvider(),
            ImaPlaybackObserver(store, scope, playerConfig),
            SessionManagerImpl(RuntimeEnvironment.getApplication(), emitter, adConfig, componentFactory, playerConfig),
            { },
        )
        idle()
    }

    /**
     * Runs every task queued on the main looper under Robolectric.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
