/*
 * Runs a full cast session in Robolectric against the shared CastContext. Selecting a published
 * route connects, and the session start loads the current source on the receiver. Playback
 * commands then go to the remote media client, and ending the session hands the position back to
 * local playback. castPlayer joins the cast components through their factories and shares one
 * store, emitter and cast event emitter with the test, so the test can read the state and events
 * they produce. The playlist, player state and current time are put in the store first, because
 * the load request is checked against them.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.DefaultCastEventEmitter
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.json.JsonConfigs
import com.bitmovin.player.core.serialization.SourceConfigSerializer
import com.bitmovin.player.core.media.MediaInfoConverter
import com.bitmovin.player.core.source.SourceSwitcher
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.action.CurrentTimeAction
import com.bitmovin.player.core.state.CastState
import com.bitmovin.player.core.state.player.PlayerState
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = DefaultPlayerStore()
    private val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper()))
    private val castEvents = DefaultCastEventEmitter()
    private val events = mutableListOf<Event>()
    private val config = SourceConfig("http://127.0.0.1/movie.mp4", SourceType.Progressive)
    /**
     * Answers getId with "movie" and getConfig with the config, and null for anything else.
     */
    private val source = fake<Source2> { name, _ -> mapOf("getId" to "movie", "getConfig" to config)[name] }
    private val sourceProvider = fake<SourceProvider> { name, _ ->
        when (name) {
            "getSources" -> listOf(source)
            "getActiveSource", "getPrimarySource" -> source
            else -> null
        }
    }
    /**
     * Records each hand-back to local playback as the source and a position in seconds.
     */
    private val localSeeks = mutableListOf<Pair<Source2, Double>>()
    private val castContext = CastContext.getSharedInstance(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast scope's parts, joined through their factories as the dependency graph joins them.
     */
    private fun castPlayer(): com.bitmovin.player.core.source2.CastPlayer {
        val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
        // One request factory provider is shared: the queue factory gets the provider and the
        // controller gets its instance.
        val requests = SourceRequestFactoryProvider.create(SourceRequestFactory.instance())
        val loader = CastChannelFactory.create(
            CastQueueFactoryProvider.create(CastQueueFactory.create(requests)).get(),
            MediaQueueFactoryProvider.create(MediaQueueFactory.create(InstanceFactory.create(MediaInfoConverter()))).get(),
            scope,
            emitter,
        )
        val controller = CastControllerFactory.create(PlayerConfig(), requests.get(), sourceProvider, castContext, loader, fake())
        CastSessionFactory.create(castContext, CastMediaSessionFactory.create(store, emitter, castEvents))
        // Stands in for local source switching and only records where playback would resume.
        val switcher = object : SourceSwitcher {
            override fun seekToSource(to: Source2, position: Double) {
                localSeeks.add(to to position)
            }
        }
        return CastPlayerFactory.create(store, emitter, sourceProvider, fake(), fake(), fake(), controller, switcher, castEvents)
    }

    @Test
    fun aCastSessionPlaysTheSourceOnTheReceiverAndItsEndHandsPlaybackBack() {
        // A current time of 4.0 is the position the receiver is asked to start at.
        store.addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(listOf("movie")), PlaylistProperty("movie"), PlaylistProperty(false), PlaylistProperty(false)))
        store.addState(PlayerState::class, null, PlayerState())
        store.dispatch(CurrentTimeAction(4.0))
        emitter.on<Event> { events.add(it) }
        val player = castPlayer()

        // The route's control category is built from the app's cast receiver id, which is the
        // route that selecting below connects to.
        val route = MediaRouter.RouteInfo(
            "tv1", "Living Room", "Chromecast", MediaRouter.RouteInfo.DEVICE_TYPE_TV,
            listOf(CastMediaControlIntent.categoryForCast(app.getString(com.valtavan.valtavan.R.string.google_cast_receiver_app_id))),
        )
        MediaRouter.getInstance(app).publishRoute(route)
        route.select()
        idle()
        // The connection reaches the store's cast state, and the CastStarted event carries the
        // route's name.
        assertEquals(CastState.Connected, store.playerState.castState.value)
        assertTrue(events.any { it is PlayerEvent.CastStarted && it.deviceName == "Living Room" })

        // The session's start loads the source on the receiver at the local position, with its config.
        val client = castContext.sessionManager.currentCastSession!!.remoteMediaClient!!
        // The only command so far is the load request, which carries a one-item queue.
        val load = client.commands.single() as MediaLoadRequestData
        val media = load.queueData.items.single().media
        assertEquals(config.url, media.contentId)
        // The custom data holds the source config as JSON, which decodes back to the same url and
        // type.
        val sent = JsonConfigs.sourceConfigJson().decodeFromString(SourceConfigSerializer, media.customData.toString())
        assertEquals(listOf(config.url, config.type), listOf(sent.url, sent.type))
        // 4.0 seconds are sent as 4000 ms.
        assertEquals(4000L, load.currentTime)

        player.play()
        player.pause()
        player.seek(10.0)
        // A seek to 10.0 seconds goes out as 10000 ms, and currentTime reports the seek target
        // before any idle.
        assertEquals(listOf("play", "pause", "seek 10000"), client.commands.drop(1))
        assertEquals(10.0, player.currentTime, 0.0)

        // Ending the session hands playback back: the local switcher is asked to seek the source
        // to the last cast position, 10.0.
        castContext.sessionManager.endCurrentSession(true)
        idle()
        assertEquals(listOf(source to 10.0), localSeeks)
        assertEquals(CastState.Disconnected, store.playerState.castState.value)
        assertTrue(events.last() is PlayerEvent.CastStopped)
    }
}
