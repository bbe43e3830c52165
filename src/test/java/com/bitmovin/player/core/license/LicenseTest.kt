package com.bitmovin.player.core.license

import android.os.Looper
import com.bitmovin.licensing.LicenceServerStandIn
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.loader.SourceLoadingFactory
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.source.LicenseKey
import com.bitmovin.player.core.source2.PlayerInfo
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicenseTest {
    @Test
    fun theRefusedLicenceIsReportedAndPlaybackStops() {
        val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
        val store = DefaultPlayerStore().apply {
            addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(emptyList()), PlaylistProperty(""), PlaylistProperty(false), PlaylistProperty(false)))
            dispatch(PlaybackStateAction(PlaybackState.Playing))
        }
        val errors = mutableListOf<PlayerEvent.Error>()
        val emitter = fake<EventEmitter2> { name, args -> if (name == "emit") (args[0] as? PlayerEvent.Error)?.let(errors::add); null }
        LicenceServerStandIn.start().use { server ->
            System.setProperty("bitmovin.licensing.url", server.url)
            val config = PlayerConfig()
            SourceLoadingFactory.create(
                InstanceFactory.create(scope), InstanceFactory.create(store), InstanceFactory.create(emitter),
                InstanceFactory.create(LicenseKey("my-key")), InstanceFactory.create(PlayerInfo(RuntimeEnvironment.getApplication(), config)),
                null, null, null,
            ).get()
            val deadline = System.currentTimeMillis() + 10_000
            while (errors.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

            assertTrue(server.requests.single().contains("\"key\":\"my-key\""))
            assertEquals(PlayerErrorCode.LicenseAuthenticationFailed, errors.single().code)
            assertEquals(PlaybackState.Paused, store.playbackState.status.value)
        }
    }
}
