/*
 * Checks how players are built: keyed players with and without casting through Player.create, the
 * default and cast component factories called directly, a refused keyless config, and the ad
 * player from the advertising component. The ad player test points the licensing URL property at a
 * local server and loads a source. It then idles the main looper until the server sees a request
 * carrying the fixed key.
 */
package com.bitmovin.player.core.player

import android.os.Looper
import com.bitmovin.licensing.LicenceServerStandIn
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.di.AdvertisingPlayerComponent
import com.bitmovin.player.core.di.CastPlayerComponent
import com.bitmovin.player.core.di.DefaultPlayerComponent
import com.bitmovin.player.core.exoplayer.ExoPlayerConfigFactory
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.source.LicenseKey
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
        // The cast manager is initialized only after the first player exists, so only the second
        // create runs with casting available.
        BitmovinCastManager.initialize()
        val casting = Player.create(app, PlayerConfig(key = "my-key"))
        for (player in listOf(local, casting)) {
            assertTrue(player is PlayerImpl)
            // Setting and reading volume checks that each built player works, not just its type.
            player.volume = 40
            assertEquals(40, player.volume)
        }
        // The two combinations without alternative playback take the same graph.
        val config = PlayerConfig(key = "my-key")
        for (factory in listOf(DefaultPlayerComponent.factory(), CastPlayerComponent.factory())) {
            // Each factory gets the same config, the key wrapped in LicenseKey, and an engine
            // config made for a non-ad player.
            assertTrue(factory.create(app, config, LicenseKey("my-key"), ExoPlayerConfigFactory.create(config, isAdPlayer = false)).getPlayer() is PlayerImpl)
        }
    }

    @Test(expected = LicenseKeyMissingException::class)
    fun aPlayerWithoutAKeyIsRefused() {
        Player.create(app, PlayerConfig())
    }

    @Test
    fun theAdPlayerIsBuiltByTheAdvertisingComponentWithItsFixedKey() {
        LicenceServerStandIn.start().use { server ->
            System.setProperty("bitmovin.licensing.url", server.url)
            // The config carries my-key, but the request checked below must carry advertising
            // instead.
            val adPlayer = createAdvertisingPlayer(app, PlayerConfig(key = "my-key"), fake(), AdvertisingPlayerComponent.factory())
            adPlayer.load(SourceConfig("http://127.0.0.1/ad.mp4", SourceType.Progressive))
            // Loading starts the licence request; the looper is pumped until the server logs it.
            idleUntil { server.requests.isNotEmpty() }

            assertTrue(adPlayer is PlayerImpl)
            assertTrue(server.requests.single().contains("\"key\":\"advertising\""))
        }
    }

    /**
     * Idles the main looper repeatedly until the condition holds or ten seconds pass; on timeout
     * it returns quietly and leaves the assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }
}
