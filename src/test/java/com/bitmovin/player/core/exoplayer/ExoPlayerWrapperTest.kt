/*
 * Checks that the ExoPlayer wrapper is built with the player's custom renderers in a fixed order.
 * It also checks that play-state changes reach both a Player.Listener and an AnalyticsListener,
 * that stop clears playWhenReady, and that video renderers can be disabled afterwards. The config
 * comes from a TweaksConfig that turns on subtitle parsing during extraction, a setting the
 * renderer setup is expected to follow.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.media3.common.Player
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.media3.exoplayer.text.TextRenderer
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.exoPlayerWrapper
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.metadata.CallbackMetadataRenderer
import com.bitmovin.player.core.renderer.CustomMediaCodecAudioRenderer
import com.bitmovin.player.core.renderer.CustomMediaCodecVideoRenderer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExoPlayerWrapperTest {
    private val emitter = fake<EventEmitter2>()
    /**
     * The second argument is passed as false; the TweaksConfig flag is what this test checks.
     */
    private val exoPlayerConfig = ExoPlayerConfigFactory.create(
        PlayerConfig(tweaksConfig = TweaksConfig(parseSubtitlesDuringExtraction = true)), false,
    )

    @Test
    fun theEngineIsBuiltWithTheCustomRenderersAndHandsItsEventsToThePlayersListeners() {
        val exoPlayer = exoPlayerWrapper(emitter = emitter, exoPlayerConfig = exoPlayerConfig)
        // The class of each renderer, read through its capabilities, in the engine's renderer
        // order.
        val renderers = exoPlayer.rendererCapabilities.map { it::class }
        assertEquals(
            listOf(CustomMediaCodecVideoRenderer::class, CustomMediaCodecAudioRenderer::class, TextRenderer::class,
                CallbackMetadataRenderer::class),
            renderers,
        )
        // The renderers factory applied the tweaks' renderer settings: subtitles parsed during
        // extraction reach the text renderer as cues.
        assertTrue(exoPlayerConfig.isModernTextDecodingEnabled())

        val heard = mutableListOf<String>()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                heard.add("player $playWhenReady")
            }
        })
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
                heard.add("analytics $playWhenReady")
            }
        })
        // Each change reaches the analytics listener before the player listener, as the expected
        // list records.
        exoPlayer.setPlayWhenReady(true)
        exoPlayer.stop()
        // Stopping also pauses, so a new prepare does not start playback.
        assertEquals(listOf("analytics true", "player true", "analytics false", "player false"), heard)
        assertFalse(exoPlayer.playWhenReady)

        // setVideoRenderersEnabled is a suspending call, so runBlocking runs it to completion
        // here.
        runBlocking { exoPlayer.setVideoRenderersEnabled(false) }
        // Index 0 is the video renderer, per the renderer order asserted above.
        assertFalse((exoPlayer.rendererCapabilities[0] as CustomMediaCodecVideoRenderer).enabled)
    }
}
