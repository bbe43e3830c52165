/*
 * Tests the manifest data source end to end against a real HTTP server on the loopback address.
 * Each test builds the factory the way the player does, opens DataSpecs on server paths, and
 * checks four things: the bodies read, the final URIs, the paths and headers the server saw, and
 * what the factory reports through its warning and metrics callbacks. The server accepts
 * connections on a daemon thread and records every request into a list that the test thread reads.
 * The last test turns failed opens into deficiency data and checks how the network-error
 * classifier separates an HTTP status failure from a refused connection.
 */
package com.bitmovin.player.core.http

import android.net.Uri
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.HttpDataSource
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.deficiency.ExceptionDeficiencyData
import com.bitmovin.player.core.deficiency.HttpDeficiencyData
import com.bitmovin.player.core.deficiency.NetworkErrorClassifier
import com.bitmovin.player.core.deficiency.toDeficiencyData
import dagger.internal.InstanceFactory
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpDataSourcesTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own server, free
     * port and empty request list.
     */
    private val server = LocalHttpServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the warning callback given to createDataSourceFactory; the scheme fallback test
     * expects exactly one entry here.
     */
    private val warnings = mutableListOf<SourceWarningCode>()
    /**
     * Filled by the metrics callback, one entry per request closed; the redirect test expects a
     * single entry even though the server answered two requests.
     */
    private val closed = mutableListOf<RequestMetrics>()

    /**
     * Closing the server socket makes the blocked accept throw, and the accept loop then stops
     * because it checks isClosed.
     */
    @After
    fun stopServer() = server.close()

    /** The manifest data source factory, joined as the player's components join it. */
    private fun dataSourceFactory(config: PlayerConfig = PlayerConfig()) = DefaultNetworkDataSourceFactory(
        context,
        BandwidthMeters.createDefaultBandwidthMeter(context, null, -1),
        HttpDataSourceFactorySelector(
            CronetDataSourceFactoryProvider(),
            CachingDataSourceFactoryAdapter(CachingDataSourceFactory()),
            DefaultHttpDataSourceFactoryProvider(),
        ),
        HttpSourceFactoryAdapter(HttpSourceFactory()),
        ConfiguredSourceFactoryAdapter(ConfiguredSourceFactory.create(InstanceFactory.create(config))),
        RequestDataSourceFactoryAdapter(RequestDataSourceFactory()),
        RoutingDataSourceFactoryAdapter(RoutingDataSourceFactory.create(InstanceFactory.create(context))),
    ).createDataSourceFactory(
        HttpRequestType.ManifestDash,
        NetworkEngine.HttpURLConnection(),
        { code, _ -> warnings.add(code) },
        { _, metrics -> closed.add(metrics) },
    )

    @Test
    fun aRequestSendsTheConfiguredHeadersAndUserAgentAndReportsTheRedirectItFollowed() {
        // The preprocess callback adds an x-token header to each request before it is sent; it
        // returns an already completed future, so the request never waits on it.
        val config = PlayerConfig(
            networkConfig = NetworkConfig(
                preprocessHttpRequestCallback = { _, request ->
                    val headers = request.headers.orEmpty() + ("x-token" to "abc")
                    CompletableFuture.completedFuture(HttpRequest(request.url, headers, request.body, request.method))
                },
            ),
        )
        val dataSource = dataSourceFactory(config).createDataSource()

        // The server answers /old with a 302 to /manifest, and the data source follows it, so this
        // one open causes two server requests.
        dataSource.open(DataSpec(Uri.parse("${server.url}/old")))
        val body = String(dataSource.readAll())
        // The URI is the redirect target, not the URL that was opened.
        val uri = dataSource.uri.toString()
        dataSource.close()

        assertEquals("manifest body", body)
        assertEquals("${server.url}/manifest", uri)
        assertEquals(listOf("/old", "/manifest"), server.requests.map { it.first })
        // The last request is the redirected one, so these checks show that the configured header
        // and the player's user agent are still sent after a redirect.
        val headers = server.requests.last().second
        assertEquals("abc", headers["x-token"])
        assertTrue(headers.getValue("user-agent").startsWith("ValtaVan/"))
        // The metrics are labelled with the final URL and carry the 200 of the redirect target,
        // not the 302.
        assertEquals("${server.url}/manifest", closed.single().label)
        assertEquals(200, closed.single().statusCode)
    }

    @Test
    fun anEmptyUserAgentHeaderIsReplacedByThePlayersOwn() {
        val dataSource = dataSourceFactory().createDataSource()

        // The request sets user-agent to an empty string explicitly.
        dataSource.open(DataSpec(Uri.parse("${server.url}/manifest")).buildUpon().setHttpRequestHeaders(mapOf("user-agent" to "")).build())
        dataSource.close()

        // The server receives the player's own user-agent prefix, so the empty value is not sent
        // as it stands.
        assertTrue(server.requests.single().second.getValue("user-agent").startsWith("ValtaVan/"))
    }

    @Test
    fun aNetworkPathReferenceFallsBackToHttpWhenHttpsFails() {
        val dataSource = dataSourceFactory().createDataSource()

        // A scheme-relative URI with no http or https: the data source tries https first, the
        // server drops that TLS handshake, and the data source retries over plain http.
        dataSource.open(DataSpec(Uri.parse("//127.0.0.1:${server.port}/manifest")))

        assertEquals("manifest body", String(dataSource.readAll()))
        assertEquals("${server.url}/manifest", dataSource.uri.toString())
        // The fallback is reported as a single General warning.
        assertEquals(listOf(SourceWarningCode.General), warnings)
    }

    @Test
    fun aBadStatusGivesTheResponseAsDeficiencyDataAndIsNoNetworkError() {
        val badStatus = assertThrows(HttpDataSource.InvalidResponseCodeException::class.java) {
            dataSourceFactory().createDataSource().open(DataSpec(Uri.parse("${server.url}/missing")))
        }
        // Binds a free port and closes it at once through use, so connecting to it is refused
        // because nothing is listening there.
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = assertThrows(IOException::class.java) {
            dataSourceFactory().createDataSource().open(DataSpec(Uri.parse("http://127.0.0.1:$closedPort/")))
        }

        // The status exception is wrapped as the cause of an IOException inside a source
        // ExoPlaybackException, and toDeficiencyData still finds the HTTP response through that
        // cause chain.
        val data = toDeficiencyData(ExoPlaybackException.createForSource(IOException("load failed", badStatus)))
        val response = (data as HttpDeficiencyData).httpResponse
        assertEquals(404, response.statusCode)
        assertEquals("${server.url}/missing", response.url)
        assertEquals("not here", String(response.body))
        assertFalse(NetworkErrorClassifier.isNetworkError(badStatus))
        // A refused connection counts as a network error, while an error status does not, and with
        // no HTTP response it yields ExceptionDeficiencyData.
        assertTrue(NetworkErrorClassifier.isNetworkError(refused))
        assertTrue(toDeficiencyData(ExoPlaybackException.createForSource(refused)) is ExceptionDeficiencyData)
    }
}

/**
 * Serves plain HTTP on 127.0.0.1, one request a connection: /old redirects to /manifest, which
 * answers "manifest body"; any other path answers 404 "not here". It closes a connection that
 * opens with a TLS handshake, as a server without HTTPS does. Keeps each request's path and headers.
 */
private class LocalHttpServer : Closeable {
    /**
     * Port 0 lets the system pick a free port; the backlog is 50 and the socket is bound to
     * loopback only.
     */
    private val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val port = socket.localPort
    val url = "http://127.0.0.1:$port"
    /**
     * A copy-on-write list because the server thread adds entries while the test thread reads
     * them.
     */
    val requests = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    init {
        // A daemon thread, so a server that was never closed does not keep the JVM alive.
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                // runCatching swallows the exception accept throws after close and any failure
                // while parsing one connection, so the loop keeps going; use closes each client
                // socket after one response, matching Connection: close.
                runCatching { socket.accept().use(::serve) }
            }
        }
    }

    private fun serve(client: Socket) {
        val input = client.getInputStream().buffered()
        // Marks before peeking at the first byte so that reset can put it back for the text
        // reader.
        input.mark(1)
        // A TLS record carrying a handshake starts with this byte; returning here closes the
        // socket through use, so the TLS client sees the connection drop.
        if (input.read() == TLS_HANDSHAKE) return
        input.reset()
        val reader = input.bufferedReader()
        // The request line has the form "GET /path HTTP/1.1", so the second token is the path.
        val path = reader.readLine().split(" ")[1]
        // Reads header lines until the blank line or the end of the stream. Each name is
        // lowercased and its value is cut after the first colon and trimmed, so "User-Agent: X/1"
        // becomes "user-agent" to "X/1". When a header repeats, associate keeps its last value.
        val headers = generateSequence { reader.readLine()?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').lowercase() to it.substringAfter(':').trim() }
        requests.add(path to headers)
        val (status, location, body) = when (path) {
            "/old" -> Triple("302 Found", "Location: /manifest\r\n", "")
            "/manifest" -> Triple("200 OK", "", "manifest body")
            else -> Triple("404 Not Found", "", "not here")
        }
        // Content-Length counts chars, which matches the byte count only because every body is
        // ASCII; the Location part brings its own CRLF and is empty for the other paths.
        val head = "HTTP/1.1 $status\r\n${location}Content-Length: ${body.length}\r\nConnection: close\r\n\r\n"
        client.getOutputStream().write((head + body).toByteArray())
    }

    override fun close() = socket.close()

    private companion object {
        const val TLS_HANDSHAKE = 0x16
    }
}
