/*
 * Serves a 4×3 PNG from an embedded JDK HTTP server and checks when PosterImageController shows it
 * in an ImageView. Loading a source with a poster URL starts the download on the coroutine scope,
 * and the helper polls, running the main looper, until a drawable arrives or 5 s pass. A
 * non-persistent poster stays visible while an ad plays and turns INVISIBLE when content plays,
 * while a persistent one stays visible through playback and seeking.
 */
package com.bitmovin.player.ui.web

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bitmovin.player.TestPlayer
import com.bitmovin.player.TestSource
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.ui.web.ads.PosterImageController
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PosterImageControllerTest {
    /**
     * Port 0 picks a free port; the server is started while the test instance is built, before any
     * test runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val png = ByteArrayOutputStream().also {
            // A real PNG is encoded so the controller receives image data it can decode.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        createContext("/poster.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }
    private val scope = BitmovinCoroutineScope.create()

    @After
    fun tearDown() {
        // Stops with no delay so the port is released after each test.
        server.stop(0)
    }

    private fun posterShownFor(persistent: Boolean): Pair<ImageView, TestPlayer> {
        val view = ImageView(RuntimeEnvironment.getApplication())
        val player = TestPlayer()
        PosterImageController(scope, view, player)
        val config = SourceConfig(
            "http://127.0.0.1/movie.mp4", SourceType.Progressive,
            posterSource = "http://127.0.0.1:${server.address.port}/poster.png", isPosterPersistent = persistent,
        )
        player.emitter.emit(SourceEvent.Load(TestSource(config)))
        // A 5 s deadline for the download and decoding to finish.
        val end = System.currentTimeMillis() + 5_000
        while (view.drawable == null && System.currentTimeMillis() < end) {
            // Runs the main looper's queued work and lets real time pass for the HTTP round trip,
            // repeating every 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertNotNull("the poster is loaded", view.drawable)
        assertEquals(View.VISIBLE, view.visibility)
        return view to player
    }

    @Test
    fun thePosterShowsUntilPlaybackStarts() {
        val (view, player) = posterShownFor(persistent = false)
        // The next Playing event is then treated as an ad's.
        player.isAd = true
        player.emitter.emit(PlayerEvent.Playing(0.0))
        assertEquals("an ad's playback leaves it", View.VISIBLE, view.visibility)
        player.isAd = false
        player.emitter.emit(PlayerEvent.Playing(0.0))
        assertEquals(View.INVISIBLE, view.visibility)
    }

    @Test
    fun aPersistentPosterStays() {
        val (view, player) = posterShownFor(persistent = true)
        player.emitter.emit(PlayerEvent.Playing(0.0))
        player.emitter.emit(PlayerEvent.Seeked())
        assertEquals(View.VISIBLE, view.visibility)
    }
}
