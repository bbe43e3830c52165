/*
 * Exercises a keyed PlayerImpl built by Player.create: the ad and low-latency APIs before any
 * load, scheduling an ad together with a load, playback speed, and the licence check. Tests idle
 * the main looper so posted work and events run before assertions. The licensing tests set the
 * licensing URL system property before loading. The last test follows the player from a refused
 * licence through destroy.
 */
package com.bitmovin.player.core.player

import android.os.Looper
import com.bitmovin.licensing.LicenceServerStandIn
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.latency.UnsupportedLowLatencyApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PlayerImplTest {
    /**
     * Runs everything queued on the main looper, so events are delivered before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun keyedPlayer() = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig(key = "my-key"))

    private fun Player.loadMovie() = load(SourceConfig("http://127.0.0.1/movie.mp4", SourceType.Progressive))

    @Test
    fun withNothingLoadedAdsAndLowLatencyAreThePlayersUnsupportedOnes() {
        val player = keyedPlayer()
        val events = mutableListOf<Event>()
        player.on<PlayerEvent.Warning> { events.add(it) }
        // With nothing loaded, scheduling only warns; the idle lets the warning reach the
        // listener.
        player.ads.schedule(AdItem(arrayOf(AdSource(AdSourceType.Bitmovin, "http://127.0.0.1/vast.xml"))))
        idle()
        assertEquals("scheduleAd is not supported and has no effect.", (events.single() as PlayerEvent.Warning).message)
        // With nothing loaded, lowLatency is also the unsupported implementation.
        assertTrue(player.lowLatency is UnsupportedLowLatencyApi)
    }

    @Test
    fun anAdScheduledWithTheLoadReachesTheSessionsSchedule() {
        // A licensing server that takes the request and never answers keeps the check pending.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { licensing ->
            System.setProperty("bitmovin.licensing.url", "http://127.0.0.1:${licensing.localPort}")
            val player = keyedPlayer()
            player.loadMovie()
            // The second AdItem argument is the schedule time as text, and the schedule reads it
            // back as 10.0.
            player.ads.schedule(AdItem(arrayOf(AdSource(AdSourceType.Bitmovin, "http://127.0.0.1/vast.xml")), "10"))
            idle()
            assertEquals(listOf(10.0), player.ads.schedule.map { it.scheduleTime })
        }
    }

    @Test
    fun aLoadedPlayerTakesItsPlaybackSpeed() {
        val player = keyedPlayer()
        player.loadMovie()
        player.playbackSpeed = 1.5f
        assertEquals(1.5f, player.playbackSpeed)
    }

    @Test
    fun aLoadedSourceAsksTheLicenceServerWhoseRefusalStopsThePlayerUntilItIsDestroyed() {
        // Every event type is recorded, so each step can check the latest event.
        val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig(key = "my-key"))
        val events = mutableListOf<Event>()
        player.on<Event> { events.add(it) }
        LicenceServerStandIn.start().use { server ->
            System.setProperty("bitmovin.licensing.url", server.url)
            player.load(SourceConfig("http://127.0.0.1/movie.mp4", SourceType.Progressive))
            val deadline = System.currentTimeMillis() + 10_000
            // Waits up to ten seconds for an error event, idling the looper on each pass.
            while (events.none { it is PlayerEvent.Error } && System.currentTimeMillis() < deadline) idle()
            assertTrue(server.requests.single().contains("\"key\":\"my-key\""))
        }
        // The refusal arrives as the last event: an error with LicenseAuthenticationFailed.
        assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, (events.last() as PlayerEvent.Error).code)

        player.play()
        idle()
        assertFalse(player.isPlaying)
        // After the refusal, play has no effect: the player is not playing and no Play event was
        // sent.
        assertTrue(events.none { it is PlayerEvent.Play })

        player.destroy()
        idle()
        // Destroy is the last event, and the player then reports itself destroyed.
        assertTrue(events.last() is PlayerEvent.Destroy)
        assertTrue(player.isDestroyed)
        player.play()
        idle()
        // Play on a destroyed player produces a General error event.
        assertEquals(PlayerErrorCode.General, (events.last() as PlayerEvent.Error).code)
    }
}
