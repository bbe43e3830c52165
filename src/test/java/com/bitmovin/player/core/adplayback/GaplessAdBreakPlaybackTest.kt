/*
 * Drives the ad break controller through an `AdPlayer` built on a fake `Player`. The fake stores
 * each handler registered with `on`, so the test replays player events by hand through `send`. The
 * playlist, the fake `Player` and the `AdEventSink` all append to one ordered `calls` list, which
 * shows how loads, playlist edits and ad events interleave. Sources are created lazily per ad id
 * and named back by identity in the log. The second test checks that the ad video host stays
 * visible when a paused ad resumes.
 */
package com.bitmovin.player.core.adplayback

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads.AdVideoContainer
import com.bitmovin.player.core.ads2.AdEventSink
import com.bitmovin.player.core.ads2.DefaultBitmovinAdBreak
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.ads4.AdBreakPlaybackResult
import com.bitmovin.player.core.ads4.AdBreakSession
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.player.AdPlayer
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class GaplessAdBreakPlaybackTest {
    /**
     * A fresh scope, used by the playlist preload controller.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val calls = mutableListOf<String>()
    /**
     * Keyed by event class; a later `on` for the same class replaces the handler, and `send`
     * throws if no handler is registered.
     */
    private val handlers = mutableMapOf<KClass<*>, (Any) -> Unit>()
    private val sources = mutableMapOf<String, Source>()

    /**
     * Logs the method and the id of its first argument, so every playlist call here must pass a
     * `Source` created by `sourceOf` first.
     */
    private val playlist = fake<PlaylistApi> { name, args ->
        calls.add("playlist.$name ${sourceId(args[0] as Source)}")
        null
    }

    /**
     * `load` logs the ids of its playlist sources joined by ", ". `getCurrentTime` is 0 and
     * `getDuration` 10, and `play` and `unload` are logged by name.
     */
    @Suppress("UNCHECKED_CAST")
    private val adPlayer = AdPlayer(fake<Player> { name, args ->
        when (name) {
            "on" -> if (args[0] is KClass<*>) handlers[args[0] as KClass<*>] = args[1] as (Any) -> Unit
            "load" -> calls.add("load " + (args[0] as PlaylistConfig).sources.joinToString { sourceId(it) })
            "getPlaylist" -> return@fake playlist
            "getCurrentTime" -> return@fake 0.0
            "getDuration" -> return@fake 10.0
            "play", "unload" -> calls.add(name)
        }
        // All other methods, and the calls that are only logged, answer null.
        null
    })

    /**
     * Reverse lookup by identity; it throws unless exactly one source is that object.
     */
    private fun sourceId(source: Source) = sources.entries.single { it.value === source }.key

    // An ad without a media file has no source: it fails before it plays.
    private fun sourceOf(ad: TrackedLinearAd): Source? = ad.takeIf { it.id != "broken" }?.let {
        // `getOrPut` hands back the same `Source` object for an id on every call, so the events
        // sent later can name it.
        sources.getOrPut(it.id!!) { fake { _, _ -> null } }
    }

    /**
     * Every ad lasts 10 s.
     */
    private fun ad(id: String) = DefaultLinearAd(duration = 10.0, id = id)

    private fun send(event: PlayerEvent) = handlers.getValue(event::class)(event)

    @Test
    fun aBreakPlaysItsSlotsInTurnPreloadingTheNextAndEndsAfterTheLast() {
        // The buffet yields the replacement once and null after that.
        val replacement = ad("replacement")
        val buffet = object : AdBuffet {
            private val ads = mutableListOf<TrackedLinearAd>(replacement)
            override suspend fun next() = ads.removeFirstOrNull()
        }
        // The third ad, "broken", gets no source, so the buffet's ad takes its slot.
        val adBreak = DefaultBitmovinAdBreak("break", 0.0, null, listOf(ad("first"), ad("second"), ad("broken")), buffet, emptyList())
        val item = AdPlaybackState(InternalAdItem(listOf(AdSourceConfig.BitmovinAdSource("http://127.0.0.1/vast.xml"))), AdSourceOrigin.Bitmovin, adBreak)
        // Logs each sink call by name, followed by the ad id when the first argument is an ad.
        val events = fake<AdEventSink> { name, args ->
            calls.add(name + ((args.getOrNull(0) as? TrackedLinearAd)?.let { " ${it.id}" } ?: ""))
            null
        }
        val breakStates = mutableListOf<AdBreakState>()
        // Unused collaborators are fakes that answer null; `sourceOf` decides which ads have
        // media.
        val controller = AdPlaybackController(
            adPlayer,
            events,
            fake(),
            ProgressListener { breakStates.add(it) },
            PlaylistPreloadController(adPlayer, scope),
            fake(),
            ::sourceOf,
        )

        // `runBlocking` runs on one thread. `async` starts the playback, and each `yield` lets it
        // run until it waits on the player, so handlers exist before events are sent and each step
        // is handled before the next.
        val result = runBlocking {
            val playback = async { controller.playAdBreak(AdBreakSession(item, adBreak)) }
            yield()
            // The first ad plays with the second loaded behind it.
            send(PlayerEvent.Playing(0.0))
            // The first slot stops at 5 s of its 10 s.
            send(PlayerEvent.TimeChanged(5.0))
            yield()
            // On to the second: the third (without media) is skipped for the buffet's ad, which is
            // preloaded in its place.
            send(PlayerEvent.PlaylistTransition(sources.getValue("first"), sources.getValue("second")))
            send(PlayerEvent.Playing(0.0))
            send(PlayerEvent.TimeChanged(4.0))
            yield()
            // The second slot played 4 s before moving on.
            send(PlayerEvent.PlaylistTransition(sources.getValue("second"), sources.getValue("replacement")))
            send(PlayerEvent.Playing(0.0))
            send(PlayerEvent.TimeChanged(3.0))
            // Finishing playback ends the last slot after 3 s.
            send(PlayerEvent.PlaybackFinished())
            playback.await()
        }

        // 5 + 4 + 3 = 12 s, the last time reported in each slot.
        assertEquals(AdBreakPlaybackResult(12.0), result)
        // The source of a finished slot is removed from the playlist, but the last one is not. The
        // warning for the ad without media comes before its replacement is added.
        assertEquals(
            listOf(
                "onAdBreakChanged", "load first, second", "play", "onAdProgress first",
                "onAdFinished", "playlist.remove first", "onWarning", "playlist.add replacement", "onAdProgress second",
                "onAdFinished", "playlist.remove second", "onAdProgress replacement",
                "onAdFinished", "onAdBreakFinished",
            ),
            calls,
        )
        // The progress listener sees only the start and the end of the break.
        assertEquals(listOf(AdBreakState.AdBreakStarted(adBreak), AdBreakState.AdBreakFinished(adBreak)), breakStates)
    }

    @Test
    fun theAdVideoStaysShownWhenAPausedAdPlaysOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FrameLayout(activity).also { activity.setContentView(it) }
        // The container puts its view into `host`, as child 0, and follows the `AdPlayer`'s
        // events.
        AdVideoContainer(activity, adPlayer, host)

        send(PlayerEvent.Playing(0.0))
        send(PlayerEvent.Paused())
        send(PlayerEvent.Playing(3.0))
        // Runs the work posted to the main looper so that visibility changes are applied before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, host.getChildAt(0).visibility)
    }
}
