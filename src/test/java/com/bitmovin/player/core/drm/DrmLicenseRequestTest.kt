/*
 * Tests DRM licence fetching against a real HTTP server on the loopback interface. Two tests build
 * a store with one active HLS source, a DrmSessionManagerProvider assembled from the player's data
 * source factories, and a DrmPreloader. They then dispatch window information whose manifest
 * carries DRM data and check which licence requests reach LicenseServer and which source events
 * are emitted. The two other tests drive NagraConnectPrefetchingService and poll the main looper
 * until its job completes. Every event goes into events, and LicenseServer records each request's
 * method, path, x-token header and body.
 */
package com.bitmovin.player.core.drm

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bitmovin.media3.common.DrmInitData
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.exoplayer.analytics.PlayerId
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.cast.CastContextProvider
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.drmprefetch.NagraConnectPrefetchingService
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.http.BandwidthMeters
import com.bitmovin.player.core.http.CachingDataSourceFactory
import com.bitmovin.player.core.http.CachingDataSourceFactoryAdapter
import com.bitmovin.player.core.http.ConfiguredSourceFactory
import com.bitmovin.player.core.http.ConfiguredSourceFactoryAdapter
import com.bitmovin.player.core.http.CronetDataSourceFactoryProvider
import com.bitmovin.player.core.http.DefaultHttpDataSourceFactoryProvider
import com.bitmovin.player.core.http.CustomHttpDataSourceFactory.CustomHttpDataSourceFactoryCreator
import com.bitmovin.player.core.http.DataSourceFactoryProvider
import com.bitmovin.player.core.http.HttpDataSourceFactorySelector
import com.bitmovin.player.core.http.HttpSourceFactory
import com.bitmovin.player.core.http.HttpSourceFactoryAdapter
import com.bitmovin.player.core.http.RequestDataSourceFactory
import com.bitmovin.player.core.http.RequestDataSourceFactoryAdapter
import com.bitmovin.player.core.http.RoutingDataSourceFactory
import com.bitmovin.player.core.http.RoutingDataSourceFactoryAdapter
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.DefaultSourceStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceAction.WindowInformationAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.timeline.StreamManifest
import com.bitmovin.player.core.timeline.VodWindowInformation
import com.bitmovin.player.core.timeline.WindowInfo
import com.sun.net.httpserver.HttpServer
import dagger.internal.InstanceFactory
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrmLicenseRequestTest {
    /**
     * Started when it is constructed; stop closes it after each test.
     */
    private val server = LicenseServer()
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Event>()
    /**
     * Registering for Event::class makes this one listener receive every event type, in emission
     * order.
     */
    private val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper())).apply { on(Event::class) { events.add(it) } }
    /**
     * Implements CoroutineScopeProvider by delegating to a newly created BitmovinCoroutineScope,
     * so one object serves as both.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    /**
     * Supplies the playback looper to the proxied ExoPlayerAdapter in prefetch; it is quit after
     * each test.
     */
    private val playbackThread = HandlerThread("playback").apply { start() }
    /**
     * Used as the Widevine scheme data; the first test expects the licence request body to equal
     * these bytes exactly.
     */
    private val pssh = byteArrayOf(0, 0, 0, 32, 'p'.code.toByte(), 's'.code.toByte(), 's'.code.toByte(), 'h'.code.toByte())

    @After
    fun stop() {
        // Stops the server and ends the playback thread so that neither outlives the test.
        server.close()
        playbackThread.quit()
    }

    /** The provider of the source whose DRM config is given, as the player's components join it. */
    private fun provider(drmConfig: WidevineConfig? = null) = DrmSessionManagerProvider(
        DrmSessionManagerRegistry(),
        DataSourceFactoryProvider.create(
            InstanceFactory.create(context),
            InstanceFactory.create(BandwidthMeters.createDefaultBandwidthMeter(context, null, -1)),
            InstanceFactory.create(
                HttpDataSourceFactorySelector(
                    CronetDataSourceFactoryProvider(),
                    CachingDataSourceFactoryAdapter.create(CachingDataSourceFactory()).get() as CustomHttpDataSourceFactoryCreator,
                    DefaultHttpDataSourceFactoryProvider(),
                ),
            ),
            HttpSourceFactoryAdapter.create(HttpSourceFactory()),
            ConfiguredSourceFactoryAdapter.create(ConfiguredSourceFactory.create(InstanceFactory.create(PlayerConfig()))),
            RequestDataSourceFactoryAdapter.create(RequestDataSourceFactory()),
            RoutingDataSourceFactoryAdapter.create(RoutingDataSourceFactory.create(InstanceFactory.create(context))),
        ).get()!!,
        drmConfig,
    )

    /** A source "a" with the DRM config, active in the playlist, preloaded by a DrmPreloader. */
    private fun preload(drmConfig: WidevineConfig, vararg variantDrm: DrmInitData?): Pair<DrmPreloader, DefaultPlayerStore> {
        // Holds the playlist state the source store reads; the playlist lists only "a" and makes
        // it the active source.
        val playerStore = DefaultPlayerStore()
        playerStore.addState(
            PlaylistState::class,
            null,
            PlaylistState(PlaylistProperty(listOf("a")), PlaylistProperty("a"), PlaylistProperty(false), PlaylistProperty(false)),
        )
        // This HLS URL is never fetched; the manifest is supplied directly through the store
        // below.
        val sourceConfig = SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls, drmConfig = drmConfig)
        val sourceStore = DefaultSourceStore(playerStore, SourceState("a", sourceConfig, PlayerConfig()))
        // A separate provider built with the same DRM config, shared by the session manager
        // acquired below and by the preloader.
        val provider = provider(drmConfig)
        // The source's media source makes its session manager when it is prepared.
        provider.acquireDrmSessionManager(drmConfig, { _, _ -> }, { _, _ -> }, {}, NetworkEngine.HttpURLConnection())
            .setPlayer(Looper.getMainLooper(), PlayerId("a"))
        // Created before any manifest exists, so at this point it has nothing to preload.
        val preloader = DrmPreloader("a", sourceStore, emitter, provider, sourceConfig, scope)
        // Runs the queued main-looper work so the preloader is fully set up before the request
        // check.
        idle()
        // Without a manifest there is no DRM data, so no licence request may have been sent yet.
        assertTrue(server.requests.isEmpty())

        // One variant per argument, each Format carrying the given DrmInitData, which may be null.
        val variants = variantDrm.map { HlsMultivariantPlaylist.Variant(Format.Builder().setDrmInitData(it).build()) }
        val manifest = StreamManifest.HlsManifestValue(HlsManifest(HlsMultivariantPlaylist(variants), HlsMediaPlaylist(emptyList())))
        // Publishing window information with the manifest is what gives the preloader the
        // variants' DRM data.
        playerStore.dispatch(WindowInformationAction("a", windowWith(manifest)))
        // Lets the preloader act on the new window information before the caller's assertions run.
        idle()
        return preloader to playerStore
    }

    @Test
    fun theActiveSourcesLicenceIsPreloadedOnceItsManifestIsThereAndReleasedOnDispose() {
        // immediateLicenseRequest turns preloading on; the x-token header must reach the server,
        // which records it.
        val drmConfig = WidevineConfig("${server.url}/widevine", httpHeaders = mapOf("x-token" to "t"))
            .apply { immediateLicenseRequest = true }
        val drm = DrmInitData(listOf(DrmInitData.SchemeData(WidevineConfig.UUID, "video/mp4", pssh)))

        // Both variants carry the same DRM data, so exactly one request is expected, and single()
        // below fails on any other count.
        val (preloader) = preload(drmConfig, drm, drm)

        val request = server.requests.single()
        // Compares the method, path and recorded header in one string: a POST to /widevine with
        // token t.
        assertEquals("POST /widevine t", "${request.method} ${request.path} ${request.token}")
        assertArrayEquals(pssh, request.body)
        // Disposing the preloader releases the preacquired session, which the second Info message
        // reports.
        preloader.dispose()
        idle()
        assertEquals(
            listOf("Preloading DRM session", "Release preacquired DRM session now"),
            events.filterIsInstance<SourceEvent.Info>().map { it.message },
        )
    }

    @Test
    fun variantsWithDifferentDrmDataAreNotPreloaded() {
        val drmConfig = WidevineConfig("${server.url}/widevine").apply { immediateLicenseRequest = true }
        val drm = DrmInitData(listOf(DrmInitData.SchemeData(WidevineConfig.UUID, "video/mp4", pssh)))

        // One variant has DRM data and the other has none, so the variants differ.
        preload(drmConfig, drm, null)

        assertTrue(server.requests.isEmpty())
        // Instead of a request, exactly one warning with DrmGeneral is emitted.
        assertEquals(SourceWarningCode.DrmGeneral, events.filterIsInstance<SourceEvent.Warning>().single().code)
    }

    @Test
    fun theNagraPrefetchRequestsTheLicenceAndReportsTheDownload() {
        // The config points at a path the server answers with status 200.
        val job = prefetch(NagraConnectConfig("${server.url}/nagra", "vault"))

        // prefetch waits up to 10 s, so a job that is not completed here means the request never
        // finished.
        assertTrue(job.isCompleted)
        assertEquals("POST /nagra", server.requests.single().let { "${it.method} ${it.path}" })
        val download = events.filterIsInstance<PlayerEvent.DownloadFinished>().single()
        // The DownloadFinished event names the Nagra licence request type and reports success for
        // the 200 answer.
        assertEquals(HttpRequestType.DrmLicenseNagraConnect, download.downloadType)
        assertTrue(download.isSuccess)
    }

    @Test
    fun aRefusedPrefetchBecomesADrmWarning() {
        // The server answers /refused with status 500.
        prefetch(NagraConnectConfig("${server.url}/refused", "vault"))

        val warning = events.filterIsInstance<PlayerEvent.Warning>().single()
        assertEquals(PlayerWarningCode.DrmGeneral, warning.code)
        // The warning text must contain the refused path; the message also serves as the
        // assertion's failure text.
        assertTrue(warning.message, warning.message.contains("/refused"))
    }

    /**
     * Starts a Nagra prefetch with a proxied engine and returns its job after waiting for it.
     */
    private fun prefetch(config: NagraConnectConfig): Job {
        // A dynamic proxy of ExoPlayerAdapter: getPlaybackLooper returns the playback thread's
        // looper, and every other call returns null.
        val exoPlayer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayerAdapter::class.java)) { _, method, _ ->
            playbackThread.looper.takeIf { method.name == "getPlaybackLooper" }
        } as ExoPlayerAdapter
        // Built with a provider that has no DRM config and with a new CastContextProvider.
        val service = NagraConnectPrefetchingService(scope, emitter, provider(), exoPlayer, CastContextProvider())
        val job = service.prefetch(config)
        // The request crosses a real socket, so the loop runs main-looper tasks every 10 ms until
        // the job completes or 10 s pass; the job is returned either way.
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        // One more pass delivers work posted as the job finished, such as the events the callers
        // check.
        idle()
        return job
    }

    /**
     * Runs every task currently queued on the main looper; the tests call it wherever posted work
     * must finish before an assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every numeric field is zero and the flag is false; the tests vary only the manifest.
     */
    private fun windowWith(manifest: StreamManifest): WindowInfo =
        VodWindowInformation(0, 0, 0, false, 0, null, manifest)

    /**
     * One recorded request; token is null when the x-token header is absent.
     */
    private class Request(val method: String, val path: String, val token: String?, val body: ByteArray)

    /** A licence server on this machine: /refused answers 500, any other path gives a licence. */
    private class LicenseServer {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Read after binding, so it holds the port that was chosen.
        val url = "http://127.0.0.1:${server.address.port}"
        // The handler adds entries from the server's thread while the tests read from theirs, so
        // the list must be thread-safe.
        val requests = CopyOnWriteArrayList<Request>()

        init {
            // The root context matches every path, so all requests are recorded here.
            server.createContext("/") { exchange ->
                requests.add(
                    Request(
                        exchange.requestMethod,
                        exchange.requestURI.path,
                        exchange.requestHeaders.getFirst("x-token"),
                        exchange.requestBody.readBytes(),
                    ),
                )
                // The same body is sent with 500 and with 200; only the status code differs.
                val licence = "licence".toByteArray()
                // The length passed is the exact body size, which sets the response's
                // Content-Length.
                exchange.sendResponseHeaders(if (exchange.requestURI.path == "/refused") 500 else 200, licence.size.toLong())
                exchange.responseBody.use { it.write(licence) }
            }
            server.start()
        }

        // A delay of 0 stops the server without waiting for open exchanges.
        fun close() = server.stop(0)
    }
}
