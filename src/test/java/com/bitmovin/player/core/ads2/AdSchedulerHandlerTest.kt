/*
 * Exercises the ad scheduling path against a local VAST server over real HTTP, instead of using
 * prebuilt ad breaks. The first test builds the components with AdComponentFactory and loads a
 * two-ad VAST document through the break mapper. It then plays the break through the ad mapper
 * with the same scripted player as the handler test. It checks the order of the shared calls list,
 * the started ad's data and that the item is destroyed. The second test delays a VMAP response
 * past its load timeout and expects the listener to get the timeout error code. Loading finishes
 * off the main thread, so each step waits with idleUntil rather than a single idle.
 */
package com.bitmovin.player.core.ads2

import android.os.Looper
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.adevent.AdEventChannel
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.ads.AdControls
import com.bitmovin.player.core.ads.AdItemState
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSchedule
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DefaultAdBreak
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.vmap.VmapAdBreakMapper
import com.bitmovin.vastclient.FixedMacros
import com.bitmovin.vastclient.HttpDataSources
import com.bitmovin.vastclient.PingingTracker
import com.bitmovin.vastclient.VastServer
import com.bitmovin.vastclient.internal.AdClient
import com.bitmovin.vastclient.internal.deficiency.VmapError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class AdSchedulerHandlerTest {
    private val server = VastServer()
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val calls = mutableListOf<String>()
    private val handlers = mutableMapOf<KClass<*>, (Any) -> Unit>()
    /**
     * Set from the emitted AdStarted event, so the test can read back the ad data parsed from the
     * VAST document.
     */
    private var started: LinearAd? = null

    @Suppress("UNCHECKED_CAST")
    private val adPlayer = AdPlayer(fake<Player> { name, args ->
        when (name) {
            "next" -> if (args[0] is KClass<*>) handlers[args[0] as KClass<*>] = args[1] as (Any) -> Unit
            "getCurrentTime", "getDuration" -> return@fake 8.0
            "load", "unload" -> calls.add("player.$name")
        }
        null
    })

    @After
    fun stopServer() = server.close()

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 10 ms each round so work
     * finishing on other threads can post back; on timeout it returns quietly and the assertions
     * that follow fail instead.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun send(event: PlayerEvent) = handlers.remove(event::class)!!(event)

    /**
     * An empty media file gives sequence 1 and any other gives 2, so the ad that cannot load comes
     * first in the break; every ad lasts 8 seconds by its Duration.
     */
    private fun ad(id: String, mediaFile: String) = """
        <Ad id="$id" sequence="${if (mediaFile.isEmpty()) 1 else 2}"><InLine><AdSystem>test</AdSystem><AdTitle>$id</AdTitle>
          <Impression><![CDATA[${server.url}/impression]]></Impression>
          <Creatives><Creative><Linear><Duration>00:00:08</Duration>
            <MediaFiles>$mediaFile</MediaFiles>
          </Linear></Creative></Creatives>
        </InLine></Ad>
    """

    @Test
    fun aBitmovinVastBreakLoadsOverHttpAndPlaysOnceWithItsAdsDataAndAnAdThatCannotLoadIsSkipped() {
        // The no-media ad comes first, and a1 carries one progressive MP4 media file served by the
        // same server.
        server.documents["/vast.xml"] = """<VAST version="3.0">${ad("no-media", "")}${ad("a1",
            """<MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="800"><![CDATA[${server.url}/a1.mp4]]></MediaFile>""")}</VAST>"""
        // Records each emitted event's class name into calls and keeps the ad of AdStarted.
        val emitter = fake<EventEmitter2> { name, args ->
            if (name == "emit") {
                calls.add(args[0]!!::class.simpleName!!)
                (args[0] as? PlayerEvent.AdStarted)?.let { started = it.ad as LinearAd }
            }
            null
        }
        val store = DefaultPlayerStore().apply {
            addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(listOf("s")), PlaylistProperty("s"), PlaylistProperty(false), PlaylistProperty(false)))
        }
        // The wrapped meter reports a bitrate estimate of 5,000,000 for every query.
        val bandwidth = TransferTrackingBandwidthMeter(fake<BandwidthMeter> { name, _ -> if (name == "getBitrateEstimate") 5_000_000L else null }, fake<TransferListener>())
        val components = AdComponentFactory(
            scope,
            fake<LiveSynchronizer> { name, _ -> if (name == "getDuration") 60.0 else null },
            emitter,
            fake<AdControls> { name, _ -> calls.add("content.$name"); null },
            fake<AdListener2>(),
            store,
            AdClient.create(HttpDataSources, FixedMacros, PingingTracker),
            AdEventChannel(),
            PlayerConfig(),
            AdObserver(fake<AdBreakObserver>(), bandwidth, PlayerConfig()),
            fake<AdScheduler>(),
            ProgressListener { },
        )
        // mapState turns the item config into a playback state; the break mapper's loadAd then
        // fetches and parses the VAST, and the status becomes LOADED once that succeeds.
        val item = components.mapState(InternalAdItem(listOf(AdSourceConfig.BitmovinAdSource("${server.url}/vast.xml"))))

        components.mapBreak(fake<AdSchedule>()).loadAd(item)
        idleUntil { item.status == AdItemState.LOADED }
        // Only after LOADED is the item handed to the ad side, which pauses content and starts the
        // break.
        components.mapAd(adPlayer).loadAd(item)
        // The buffet behind the break is asked on the IO dispatcher.
        idleUntil { "player.load" in calls }
        send(PlayerEvent.Playing(0.0))
        send(PlayerEvent.PlaybackFinished())
        idleUntil { "content.resume" in calls }

        assertEquals(
            listOf(
                "AdManifestLoad", "AdManifestLoaded", "content.pause", "AdBreakStarted", "AdError", "player.load",
                "AdStarted", "player.unload", "AdFinished", "AdBreakFinished", "player.unload", "content.resume",
            ),
            calls,
        )
        // a1 is the ad that started, with the media file URL and the 8-second duration read from
        // its XML; the no-media ad never reaches AdStarted.
        assertEquals("a1" to "${server.url}/a1.mp4", started!!.id to started!!.mediaFileUrl)
        assertEquals(8.0, started!!.duration, 0.0)
        // Played once: the item is discarded after playback.
        assertEquals(AdItemState.DESTROYED, item.status)
    }

    @Test
    fun anImaManifestThatTakesLongerThanItsLoadTimeoutGivesTheListenerATimeoutError() {
        // The VMAP is served after a 1,000 ms delay while the source allows 0.2 seconds, so the
        // load gives up before the response arrives.
        server.documents["/vmap.xml"] = "<vmap:VMAP/>"
        server.delays["/vmap.xml"] = 1_000
        val duration = fake<LiveSynchronizer> { name, _ -> if (name == "getDuration") 60.0 else null }
        val emitter = fake<EventEmitter2>()
        val handler = AdSchedulerHandler(AdClient.create(HttpDataSources, FixedMacros, PingingTracker), fake(), scope, duration, emitter,
            VmapAdBreakMapper(emitter, duration, ProgressListener { }), ProgressListener { }, fake())
        val codes = mutableListOf<Int>()
        // Only the error code is kept; the listener's other arguments are ignored.
        handler.setListener { _, code, _, _ -> codes.add(code) }

        val source = AdSourceConfig.ImaAdSource("${server.url}/vmap.xml", vastLoadTimeout = 0.2)
        handler.loadAd(AdPlaybackState(InternalAdItem(listOf(source), "10"), AdSourceOrigin.Ima, DefaultAdBreak("b", 10.0, emptyList(), null, emptyList())))
        idleUntil { codes.isNotEmpty() }

        // Exactly one code arrives, and it is VmapError's timeout code.
        assertEquals(listOf(VmapError.AdResponseRetrievalTimeoutError.errorCode), codes)
    }
}
