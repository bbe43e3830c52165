/*
 * Drives one queued Bitmovin ad break through AdPlaybackHandler from start to end, with a scripted
 * player in place of real media playback. The fake player's "next" calls store one-shot event
 * handlers in handlers. send fires those handlers, so the test plays an ad by sending Playing and
 * then PlaybackFinished. The content controls, the event emitter and the player's load and unload
 * all append to one shared calls list. The test then checks that list against the expected order
 * of pause, events, loads and resume.
 */
package com.bitmovin.player.core.ads2

import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.ShouldPlayAdBreakCallback
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.adevent.AdEventChannel
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.ads4.SequentialAdBreakPlayer
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class AdPlaybackHandlerTest {
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val calls = mutableListOf<String>()
    /**
     * Handlers the ad player waits on, keyed by the event class named in a "next" call; a later
     * "next" for the same class replaces the earlier handler.
     */
    private val handlers = mutableMapOf<KClass<*>, (Any) -> Unit>()

    /**
     * Both current time and duration report 8 seconds, which is where the 8-second played duration
     * asserted at the end comes from.
     */
    @Suppress("UNCHECKED_CAST")
    private val adPlayer = AdPlayer(fake<Player> { name, args ->
        when (name) {
            "next" -> if (args[0] is KClass<*>) handlers[args[0] as KClass<*>] = args[1] as (Any) -> Unit
            "getCurrentTime" -> return@fake 8.0
            "getDuration" -> return@fake 8.0
            "load", "unload" -> calls.add("player.$name")
        }
        // Every call answers null, including "next", "load" and "unload" once they are recorded.
        null
    })

    /**
     * Removes and runs the handler for the event's class, so each registration answers only one
     * event; if nothing waits for that class yet, the !! throws and the test fails.
     */
    private fun send(event: PlayerEvent) = handlers.remove(event::class)!!(event)

    @Test
    fun aQueuedBreakPlaysOnceWithItsEventsAndAnAdThatCannotLoadIsSkippedWithAnAdError() {
        val store = DefaultPlayerStore().apply {
            addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(listOf("s")), PlaylistProperty("s"), PlaylistProperty(false), PlaylistProperty(false)))
        }
        val emitter = fake<EventEmitter> { name, args -> if (name == "emit") calls.add(args[0]!!::class.simpleName!!); null }
        val content = fake<AdControls> { name, _ -> calls.add("content.$name"); null }
        val played = mutableListOf<Any?>()
        // This ad has no media file URL, so it cannot load; the break asks the empty buffet for a
        // replacement, gets null and skips the ad, which shows as AdError before the first
        // player.load.
        val noMedia = DefaultLinearAd(duration = 10.0, id = "no-media")
        val ad = DefaultLinearAd(duration = 8.0, id = "ad", mediaFileUrl = "http://127.0.0.1/ad.mp4")
        val emptyBuffet = object : AdBuffet {
            override suspend fun next(): TrackedLinearAd? = null
        }
        val adBreak = DefaultBitmovinAdBreak("break", 0.0, null, listOf(noMedia, ad), emptyBuffet, emptyList())
        val item = AdPlaybackState(InternalAdItem(listOf(AdSourceConfig.BitmovinAdSource("http://127.0.0.1/vast.xml"))), AdSourceOrigin.Bitmovin, adBreak)
        item.status = AdItemState.LOADED

        // events and adEvents are shared by the playback controller, the sequential break player
        // and the handler, so all of them report into the same emitter and calls list.
        val events = AdBreakController(emitter, adPlayer)
        val adEvents = AdEventChannel()
        val viewability = fake<AdScheduler>()
        val adPlayback = AdPlaybackController(adPlayer, events, store, adEvents, viewability)
        val handler = AdPlaybackHandler(
            content,
            fake<AdListener2> { _, args -> played.addAll(args[0] as List<*>); null },
            events,
            adPlayer,
            ShouldPlayAdBreakCallback { true },
            scope,
            SequentialAdBreakPlayer(adPlayback, events, adEvents, ProgressListener { }),
            viewability,
        )

        // loadAd posts its work to the main looper; idling the looper is what starts the break and
        // lets isAd turn true.
        handler.loadAd(item)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals(true, handler.isAd())
        send(PlayerEvent.Playing(0.0))
        send(PlayerEvent.PlaybackFinished())
        // Idling after PlaybackFinished runs the steps posted once the ad ends: break finish,
        // unload and content resume.
        looper.idle()

        assertEquals(
            listOf(
                "content.pause", "AdBreakStarted", "AdError", "player.load", "AdStarted", "player.unload",
                "AdFinished", "AdBreakFinished", "player.unload", "content.resume",
            ),
            calls,
        )
        // single() also shows that the listener was told of exactly one played break.
        assertEquals(8.0, (played.single() as PlayedAdBreak).playedMediaDuration.inWholeSeconds.toDouble(), 0.0)
        // Played once: the item is discarded after playback.
        assertEquals(AdItemState.DESTROYED, item.status)
        assertEquals(false, handler.isAd())
    }
}
