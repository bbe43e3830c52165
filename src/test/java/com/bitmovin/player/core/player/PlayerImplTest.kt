package com.bitmovin.player.core.player

import android.os.Looper
import com.bitmovin.licensing.LicenceServerStandIn
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerImplTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLoadedSourceAsksTheLicenceServerWhoseRefusalStopsThePlayerUntilItIsDestroyed() {
        val player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig(key = "my-key"))
        val events = mutableListOf<Event>()
        player.on<Event> { events.add(it) }
        LicenceServerStandIn.start().use { server ->
            System.setProperty("bitmovin.licensing.url", server.url)
            player.load(SourceConfig("http://127.0.0.1/movie.mp4", SourceType.Progressive))
            val deadline = System.currentTimeMillis() + 10_000
            while (events.none { it is PlayerEvent.Error } && System.currentTimeMillis() < deadline) idle()
            assertTrue(server.requests.single().contains("\"key\":\"my-key\""))
        }
        assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, (events.last() as PlayerEvent.Error).code)

        player.play()
        idle()
        assertFalse(player.isPlaying)
        assertTrue(events.none { it is PlayerEvent.Play })

        player.destroy()
        idle()
        assertTrue(events.last() is PlayerEvent.Destroy)
        assertTrue(player.isDestroyed)
        player.play()
        idle()
        assertEquals(PlayerErrorCode.General, (events.last() as PlayerEvent.Error).code)
    }
}
