package com.bitmovin.player.core.player

import android.os.Looper
import com.bitmovin.licensing.LicenceServerStandIn
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.casting.BitmovinCastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerCreateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aKeyedPlayerIsBuiltByTheGraphWithOrWithoutCasting() {
        // The IMA stand-in is on the class path, so alternative playback is always on here.
        val local = Player.create(app, PlayerConfig(key = "my-key", remoteControlConfig = RemoteControlConfig(isCastEnabled = false)))
        BitmovinCastManager.initialize()
        val casting = Player.create(app, PlayerConfig(key = "my-key"))
        for (player in listOf(local, casting)) {
            assertTrue(player is PlayerImpl)
            player.volume = 40
            assertEquals(40, player.volume)
        }
    }

    @Test(expected = LicenseKeyMissingException::class)
    fun aPlayerWithoutAKeyIsRefused() {
        Player.create(app, PlayerConfig())
    }

    @Test
    fun aLoadedSourceAsksTheLicenceServerWhichRefusesIt() {
        LicenceServerStandIn.start().use { server ->
            System.setProperty("bitmovin.licensing.url", server.url)
            val player = Player.create(app, PlayerConfig(key = "my-key"))
            val errors = mutableListOf<PlayerEvent.Error>()
            player.on<PlayerEvent.Error> { errors.add(it) }
            player.load(SourceConfig("http://127.0.0.1/movie.mp4", SourceType.Progressive))
            val deadline = System.currentTimeMillis() + 10_000
            while (errors.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

            assertTrue(server.requests.single().contains("\"key\":\"my-key\""))
            assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, errors.single().code)
        }
    }
}
