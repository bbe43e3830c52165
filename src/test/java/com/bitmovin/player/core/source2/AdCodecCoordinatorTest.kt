/*
 * Two AdCodecCoordinators share one AdPlaybackController: one is built with the content engine's
 * config (flag false) and the other with the ad player's config (flag true). The content engine is
 * a fake that records only the arguments of its setVideoRenderersEnabled calls. Setting up both
 * coordinators enables content decoding once. A later disableMainContentDecoding turns the
 * content's video renderers off, sets mainContentCodecRestored in the content store and emits a
 * single warning.
 */
package com.bitmovin.player.core.source2

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.ExoPlayerConfigFactory
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdCodecCoordinatorTest {
    /**
     * The scope provider delegates everything to a freshly created BitmovinCoroutineScope, and
     * both coordinators collect in it.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    /**
     * The emitter posts to the main looper, so listeners see events only after idle() drains it.
     */
    private val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper()))

    /**
     * Each call builds a new store with the one-source playlist "a", so the content and ad
     * coordinators keep separate state.
     */
    private fun store() = DefaultPlayerStore().apply {
        addState(
            PlaylistState::class,
            null,
            PlaylistState(PlaylistProperty(listOf("a")), PlaylistProperty("a"), PlaylistProperty(false), PlaylistProperty(false)),
        )
    }

    /**
     * Robolectric's main looper runs queued work only when told to, so each step is followed by
     * idle() before its effects are asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theContentsDecodersAreReleasedForTheAdsWhenOnlyOneSetIsAllowed() {
        val contentStore = store()
        val contentDecoding = mutableListOf<Any?>()
        // Only the first argument of setVideoRenderersEnabled is recorded; every other call
        // answers null.
        val contentEngine = fake<ExoPlayerAdapter> { name, args -> if (name == "setVideoRenderersEnabled") contentDecoding.add(args[0]); null }
        val warnings = mutableListOf<PlayerEvent.Warning>()
        emitter.on<PlayerEvent.Warning> { warnings.add(it) }
        val playerConfig = PlayerConfig()
        val adPlayback = AdPlaybackController(playerConfig)

        // The content's coordinator listens, the ad player's coordinates.
        AdCodecCoordinator(contentStore, adPlayback, contentEngine, emitter, ExoPlayerConfigFactory.create(playerConfig, false), scope)
        // The ad side gets its own store and a fake engine with no behaviour, so only the content
        // engine's calls are observed.
        AdCodecCoordinator(store(), adPlayback, fake(), emitter, ExoPlayerConfigFactory.create(playerConfig, true), scope)
        idle()
        // Setup alone produces exactly one enable call and no disable.
        assertEquals(listOf<Any?>(true), contentDecoding)
        assertTrue(adPlayback.canDisableMainContentDecoding())

        // A decoder that can't start (the retry handler's action) gives the content's codec up.
        runBlocking { adPlayback.disableMainContentDecoding() }
        idle()
        // Two false entries follow the initial true, so the assertion pins the number of disable
        // calls as well as their value.
        assertEquals(listOf<Any?>(true, false, false), contentDecoding)
        assertTrue(contentStore.playbackState.mainContentCodecRestored.value)
        // Only this one code is present, which also shows that setup emitted no warning.
        assertEquals(listOf(PlayerWarningCode.MainContentDecodingDuringAdsDisabled), warnings.map { it.code })
    }
}
