/*
 * Runs a full VMAP fetch against a local socket server and checks how VmapAdBreakMapper turns the
 * resolved response into scheduled ad items. A real VastDataSourceFactory, URL macro resolver and
 * AdClient fetch the document once, and the mapper receives it together with a LiveSynchronizer
 * fake reporting a 120 s duration, so the end and percentage offsets can be resolved. The linear
 * breaks become items with positions, schedule times, sources and trackers. The non-linear break
 * reaches the ProgressListener as an AdBreakError and the emitter as a player warning. VmapServer
 * answers every connection with the same document and records each requested path.
 */
package com.bitmovin.player.core.vmap

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads.AdResponse
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads.tracking.HttpAdTracker
import com.bitmovin.player.core.ads.tracking.VastTrackerAdapter
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig
import com.bitmovin.player.core.ads2.VastDataSourceFactory
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.http.playerDataSourceFactoryCreator
import com.bitmovin.player.core.macro.MacroReplacerAdapter
import com.bitmovin.player.core.macro.MacroResolver
import com.bitmovin.player.core.timeline.LiveSynchronizer
import com.bitmovin.player.core.urlmacro.DefaultUrlEncoder
import com.bitmovin.player.core.urlmacro.UrlMacroResolver
import com.bitmovin.vastclient.internal.AdClient
import com.bitmovin.vastclient.internal.VmapResponse
import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.util.Ok
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VmapAdBreakMapperTest {
    /**
     * Bound as soon as the test instance is created and closed after each test, which also ends
     * its accept loop.
     */
    private val server = VmapServer()
    private val events = mutableListOf<Any>()
    /**
     * Keeps the first argument of every emit call; any other call on the fake returns null.
     */
    private val emitter = fake<EventEmitter2> { name, args -> if (name == "emit") events.add(args[0]!!) else null }

    @After
    fun stop() = server.close()

    @Test
    fun aVmapResponsesLinearBreaksBecomeScheduledAdItemsAndTheOthersAreReported() {
        val dataSources = VastDataSourceFactory(playerDataSourceFactoryCreator(RuntimeEnvironment.getApplication()), emitter)
        val macros = UrlMacroResolver(DefaultUrlEncoder(), MacroResolver(InternalBitmovinMacroConfig(null, null)))
        val client = AdClient.create(dataSources, MacroReplacerAdapter(macros), VastTrackerAdapter(HttpAdTracker(dataSources, macros)))
        // runBlocking waits for the fetch and resolution, which are given a 5 s limit; the URL
        // carries the server's randomly chosen port.
        val vmap = runBlocking { client.fetchAndResolve("${server.url}/vmap.xml", 5.seconds) }
        // Only getDuration is answered, with 120 s, and that value places the end break and the
        // percentage break below.
        val duration = fake<LiveSynchronizer> { name, _ -> if (name == "getDuration") 120.0 else null }
        val adBreakStates = mutableListOf<AdBreakState>()
        // The two numbers reappear unchanged in the pre-roll item's expected source, showing they
        // carry over to the source loaded in this one's place.
        val original = AdSourceConfig.BitmovinAdSource("${server.url}/vmap.xml", 4.0, 6.0)

        val items = VmapAdBreakMapper(emitter, duration, ProgressListener { adBreakStates.add(it) })
            .toAdBreaks((vmap as Ok).value as VmapResponse, original)

        // start maps to "pre", 00:00:30.000 to "30.0" and end to "post"; the 50% break is missing
        // because its only type is nonlinear.
        assertEquals(listOf("pre", "30.0", "post"), items.map { it.adItemFlow.value.position })
        // The end break takes the 120 s duration as its schedule time.
        assertEquals(listOf(0.0, 30.0, 120.0), items.map { it.adBreakFlow.value.scheduleTime })
        assertTrue(items.all { it.adHandler == AdSourceOrigin.Bitmovin })
        // A tag URI is loaded in the original source's place; inline VAST data is kept as the response.
        val (pre, mid) = items.map { it.adItemFlow.value.sources.single() as AdSourceConfig.BitmovinAdSource }
        assertEquals(AdSourceConfig.BitmovinAdSource("${server.url}/pre.xml", 4.0, 6.0, AdResponse.VastResponse()), pre)
        assertEquals(original.tag, mid.tag)
        assertEquals("VAST", (mid.bitmovinAdvertisingContext as AdResponse.VastResponse).vastResponse?.name)
        assertEquals("pre", items[0].adBreakFlow.value.id)
        // The middle break has no breakId, and the id checked here matches its AdSource id.
        assertEquals("mid-source", items[1].adBreakFlow.value.id)
        // Only the pre-roll break declares a breakStart tracking URL, and it is kept as its single
        // tracker.
        assertEquals(listOf(TrackingEvent2.BreakStart("${server.url}/break-start")), items[0].adBreakFlow.value.breakTrackers)

        // The non-linear break is dropped: its error goes to the break's listener, then a warning.
        val error = adBreakStates.single() as AdBreakState.AdBreakError
        // The failed break is the 50% one: half of the 120 s duration gives the 60.0 schedule time
        // checked next.
        assertEquals(VmapError.AdBreakTypeNotSupportedError.errorCode, error.errorCode)
        assertEquals(60.0, error.adBreak.scheduleTime, 0.0)
        assertEquals(listOf(TrackingEvent2.Error("${server.url}/break-error")), error.adBreak.breakTrackers)
        val warning = events.filterIsInstance<PlayerEvent.Warning>().single()
        assertEquals(PlayerWarningCode.AdvertisingGeneral, warning.code)
        assertEquals("Ignoring VMAP ad break due to AdBreak type not supported", warning.message)
        // Only the VMAP itself was requested by this point; neither pre.xml nor overlay.xml was
        // fetched while mapping.
        assertEquals(listOf("/vmap.xml"), server.requests)
    }
}

/** Serves the VMAP document and keeps the requested paths. */
private class VmapServer : Closeable {
    /**
     * Port 0 lets the system pick a free port; binding to the loopback address keeps the server
     * local, with a backlog of 50 pending connections.
     */
    private val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val url = "http://127.0.0.1:${socket.localPort}"
    /**
     * Written by the server thread and read by the test thread, so a thread-safe list is used.
     */
    val requests = CopyOnWriteArrayList<String>()
    /**
     * The document interpolates url, and properties initialize in declaration order, so the socket
     * must be declared first for its port to be known here.
     */
    private val vmap = """<?xml version="1.0" encoding="UTF-8"?>
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          <vmap:AdBreak timeOffset="start" breakType="linear" breakId="pre">
            <vmap:AdSource id="pre-source"><vmap:AdTagURI templateType="vast3"><![CDATA[$url/pre.xml]]></vmap:AdTagURI></vmap:AdSource>
            <vmap:TrackingEvents><vmap:Tracking event="breakStart">$url/break-start</vmap:Tracking></vmap:TrackingEvents>
          </vmap:AdBreak>
          <vmap:AdBreak timeOffset="00:00:30.000" breakType="linear,nonlinear">
            <vmap:AdSource id="mid-source"><vmap:VASTAdData><VAST version="3.0"></VAST></vmap:VASTAdData></vmap:AdSource>
          </vmap:AdBreak>
          <vmap:AdBreak timeOffset="50%" breakType="nonlinear" breakId="overlay">
            <vmap:AdSource id="overlay-source"><vmap:AdTagURI templateType="vast3"><![CDATA[$url/overlay.xml]]></vmap:AdTagURI></vmap:AdSource>
            <vmap:TrackingEvents><vmap:Tracking event="error">$url/break-error</vmap:Tracking></vmap:TrackingEvents>
          </vmap:AdBreak>
          <vmap:AdBreak timeOffset="end" breakType="linear">
            <vmap:AdSource><vmap:AdTagURI><![CDATA[$url/post.xml]]></vmap:AdTagURI></vmap:AdSource>
          </vmap:AdBreak>
        </vmap:VMAP>"""

    init {
        // A daemon thread cannot keep the JVM alive if the socket is never closed.
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                // Closing the socket makes accept throw; runCatching swallows that, and the loop
                // condition then ends the thread, while a failure on one connection does not stop
                // the loop.
                runCatching {
                    socket.accept().use { client ->
                        val reader = client.getInputStream().bufferedReader()
                        // A request line reads METHOD PATH VERSION, so index 1 is the path, for
                        // example "/vmap.xml".
                        requests.add(reader.readLine().split(" ")[1])
                        // Skips the headers up to the blank line that ends them, or to the end of
                        // the stream; a request body is never read.
                        while (!reader.readLine().isNullOrEmpty()) Unit
                        val body = vmap.toByteArray()
                        // Content-Length equals the body's byte count, and Connection: close tells
                        // the client that the socket ends after this one response.
                        val head = "HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n"
                        client.getOutputStream().write(head.toByteArray() + body)
                    }
                }
            }
        }
    }

    override fun close() = socket.close()
}
