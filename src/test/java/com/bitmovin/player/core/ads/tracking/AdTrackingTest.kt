/*
 * Sends ad tracking pixels end to end to a local HTTP server that records the path of each
 * request. `track` joins the tracking manager, the HTTP tracker over the player's data sources and
 * the URL macro resolver to an `AdEventChannel`. It also attaches a quartile tracker to a fake
 * `Player`, whose `on` handlers are stored so that `fire` can play events by hand. A fired event
 * goes from the handler to the channel, then to the tracker, then out as an HTTP GET.
 * `awaitRequests` polls the server while running main-looper work. One test checks that each
 * quartile is tracked once with the start pixel's macros filled; the other checks the error
 * pixel's VAST code and the app's playhead value.
 */
package com.bitmovin.player.core.ads.tracking

import android.net.Uri
import android.os.Looper
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.vast.macro.VastMacroScope
import com.bitmovin.player.api.advertising.vast.macro.VastMacroValueProvider
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.adevent.AdEventChannel
import com.bitmovin.player.core.adevent.QuartileTracker
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ads2.InternalBitmovinMacroConfig
import com.bitmovin.player.core.ads2.VastDataSourceFactory
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.http.playerDataSourceFactoryCreator
import com.bitmovin.player.core.macro.MacroResolver
import com.bitmovin.player.core.urlmacro.DefaultUrlEncoder
import com.bitmovin.player.core.urlmacro.UrlMacroResolver
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdTrackingTest {
    private val server = PixelServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Cancelled in `stop`, so pixel coroutines do not outlive the test.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val listeners = mutableMapOf<KClass<*>, (Event) -> Unit>()
    @Suppress("UNCHECKED_CAST")
    private val player = fake<Player> { name, args ->
        if (name == "on") listeners[args[0] as KClass<*>] = args[1] as (Event) -> Unit
        // The duration matches the ad's 40 s; all other methods, including `on` after it stores
        // its handler, answer null.
        if (name == "getDuration") 40.0 else null
    }

    @After
    fun stop() {
        // Closing the socket makes `accept` fail and the server loop end.
        server.close()
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    /** The ad's tracking, joined as the ads' components join it: its events reach the pixels through the player's data sources. */
    private fun track(vastMacroValueProvider: VastMacroValueProvider? = null): AdEventChannel {
        val creator = playerDataSourceFactoryCreator(context)
        // With no value provider, only macros the resolver fills by itself get values.
        val macros = UrlMacroResolver(DefaultUrlEncoder(), MacroResolver(InternalBitmovinMacroConfig(vastMacroValueProvider, null)))
        val channel = AdEventChannel()
        AdTrackingManager(scope, HttpAdTracker(VastDataSourceFactory(creator, fake<EventEmitter2>()), macros), channel)
        // Reads the channel's state and registers itself on the channel.
        QuartileTracker(player, { channel.state }, channel::addObserver)
        // A 40 s ad, so its quartiles fall at 10, 20 and 30 s.
        val ad = DefaultLinearAd(
            duration = 40.0,
            id = "ad-1",
            trackingPixel = listOf(
                TrackingEvent2.Start("${server.url}/start?ts=[TIMESTAMP]&cb=[CACHEBUSTING]"),
                TrackingEvent2.FirstQuartile("${server.url}/first"),
                TrackingEvent2.Midpoint("${server.url}/mid"),
                TrackingEvent2.ThirdQuartile("${server.url}/third"),
                TrackingEvent2.Complete("${server.url}/complete"),
                TrackingEvent2.Error("${server.url}/error?code=[ERRORCODE]&ph=[CONTENTPLAYHEAD]&x=[UNKNOWN]"),
            ),
        )
        channel.removeListener(ad)
        // Lets the work posted during wiring finish before any event is fired.
        shadowOf(Looper.getMainLooper()).idle()
        return channel
    }

    private fun fire(event: Event) {
        // Throws if no handler was registered for that event class.
        listeners.getValue(event::class)(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitRequests(count: Int): List<String> {
        // Waits at most 5 s before returning whatever has arrived.
        val end = System.currentTimeMillis() + 5_000
        while (server.requests.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Keeps main-looper work running while waiting.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The extra 100 ms catches late requests, so a duplicate pixel would break the count
        // checks.
        Thread.sleep(100)
        return server.requests.toList()
    }

    @Test
    fun eachQuartileIsTrackedOnceAtItsFractionWithTheStartsMacrosReplaced() {
        track()
        fire(PlayerEvent.Playing(0.0))
        // Waiting for the start pixel first makes it request 0.
        assertEquals(1, awaitRequests(1).size)
        // Times 5 to 35 s cross 10, 20 and 30 s of the 40 s ad once each.
        for (time in listOf(5.0, 10.0, 15.0, 20.0, 25.0, 30.0, 35.0)) fire(PlayerEvent.TimeChanged(time))
        fire(PlayerEvent.PlaybackFinished())

        // Each pixel is requested in its own coroutine, so they may arrive in any order.
        val requests = awaitRequests(5)
        // Exactly four requests after the start one means each pixel was sent once.
        assertEquals(listOf("/complete", "/first", "/mid", "/third"), requests.drop(1).sorted())
        // The timestamp is in ISO 8601 with its offset, URL-encoded; the cache buster has 8 digits.
        assertTrue(
            requests[0],
            requests[0].matches(Regex("/start\\?ts=\\d{4}-\\d\\d-\\d\\dT\\d\\d%3A\\d\\d%3A\\d\\d\\.\\d{3}%2B0000&cb=\\d{8}")),
        )
    }

    @Test
    fun aMissingAdFileIsTrackedWithItsVastErrorCodeAndTheAppsPlayheadValue() {
        track { macro, context ->
            listOf("00:00:12.000").takeIf { macro.name == "CONTENTPLAYHEAD" && context.scope == VastMacroScope.TrackingPixel }
        }
        // A 404 for the ad's media file.
        val notFound = HttpDataSource.InvalidResponseCodeException(404, null, null, emptyMap(), DataSpec(Uri.parse("http://127.0.0.1/ad.mp4")), ByteArray(0))
        // The source error is expected to reach the error pixel as VAST code 401.
        fire(SourceEvent.Error(SourceErrorCode.HttpStatusCode, "not found", notFound))

        // A macro that nobody gives a value stays as it is.
        assertEquals(listOf("/error?code=401&ph=00%3A00%3A12.000&x=[UNKNOWN]"), awaitRequests(1))
    }
}

/** Answers every request with an empty 200 and keeps the requested paths. */
private class PixelServer : Closeable {
    /**
     * Port 0 lets the system pick a free port; backlog 50, on the loopback address only.
     */
    private val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val url = "http://127.0.0.1:${socket.localPort}"
    /**
     * Written by the server thread and read by the test thread.
     */
    val requests = CopyOnWriteArrayList<String>()

    init {
        // A daemon thread, so it cannot keep the JVM running.
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                // Swallows the failure of `accept` after `close` as well as malformed requests;
                // the loop then checks `isClosed`.
                runCatching {
                    socket.accept().use { client ->
                        val reader = client.getInputStream().bufferedReader()
                        // In a request line such as "GET /mid HTTP/1.1", element 1 is the path
                        // with its query.
                        requests.add(reader.readLine().split(" ")[1])
                        // Reads the headers up to the blank line or the end of the stream before
                        // answering.
                        while (!reader.readLine().isNullOrEmpty()) Unit
                        // Answers 200 with no body and `Connection: close`; `use` then closes the
                        // client socket.
                        client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    }
                }
            }
        }
    }

    override fun close() = socket.close()
}
