/*
 * Drives a MediaSession built over a TestPlayer and inspects the Media3 SimpleBasePlayer that the
 * session exposes. Events emitted through the test player's emitter update that player's metadata,
 * state, play-when-ready flag and position, while commands issued on the Media3 side are recorded
 * in the test player's calls list. Each command leaves a pending operation that clears once the
 * matching player events arrive and the main looper has run. The second test replaces the
 * session's player and checks that only the new player is followed and commanded.
 */
package com.bitmovin.player.media.session

import android.os.Looper
import com.bitmovin.media3.common.Player.STATE_ENDED
import com.bitmovin.media3.common.Player.STATE_IDLE
import com.bitmovin.media3.common.Player.STATE_READY
import com.bitmovin.media3.common.SimpleBasePlayer
import com.bitmovin.player.TestPlayer
import com.bitmovin.player.TestSource
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.session.MediaSession
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.media.session.timing.PlayerMediaSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaSessionTest {
    private val config = SourceConfig(
        "https://127.0.0.1/movie.mp4", SourceType.Progressive, posterSource = "https://127.0.0.1/poster.jpg",
        title = "Big Buck Bunny", description = "A rabbit's day",
    )

    /**
     * Reaches through PlayerMediaSession to the Media3 session's player; both casts fail if
     * MediaSession returns another implementation.
     */
    private fun sessionPlayer(session: MediaSession) =
        (session as PlayerMediaSession).media3Session!!.player as SimpleBasePlayer

    @Test
    fun sessionMirrorsThePlayerAndHandsItsCommandsOn() {
        val player = TestPlayer(TestSource(config))
        val session = MediaSession(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), player)
        val media3 = sessionPlayer(session)
        assertEquals("Big Buck Bunny", media3.mediaMetadata.title)
        assertEquals("A rabbit's day", media3.mediaMetadata.description)
        assertEquals("https://127.0.0.1/poster.jpg", media3.mediaMetadata.artworkUri.toString())
        // READY because the test player already holds a loaded source; the second test shows IDLE
        // for a player without one.
        assertEquals(STATE_READY, media3.playbackState)

        player.isPlaying = true
        player.emitter.emit(PlayerEvent.Playing(0.0))
        assertTrue(media3.playWhenReady)

        // a command reaches the player; its operation stays pending until the player's event
        media3.pause()
        // seekTo takes milliseconds and the player receives seconds, as the recorded "seek 30.0"
        // shows for 30,000 ms.
        media3.seekTo(30_000)
        assertEquals(listOf("pause", "seek 30.0"), player.calls)
        // One pending operation per command, each waiting for its player event.
        assertEquals(2, media3.pendingOperations.size)
        player.isPlaying = false
        player.currentTime = 30.0
        player.emitter.emit(PlayerEvent.Paused())
        player.emitter.emit(PlayerEvent.Seeked())
        // The pending list is checked only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(media3.pendingOperations.isEmpty())
        assertFalse(media3.playWhenReady)
        // The player's 30.0 s current time appears as 30,000 ms.
        assertEquals(30_000, media3.contentPosition)

        player.emitter.emit(PlayerEvent.PlaybackFinished())
        assertEquals(STATE_ENDED, media3.playbackState)

        session.release()
        assertTrue(session.isReleased)
        // After release, player events no longer reach the Media3 player, so its state stays
        // ENDED.
        player.emitter.emit(PlayerEvent.Play())
        assertEquals("a released session no longer follows the player", STATE_ENDED, media3.playbackState)
    }

    @Test
    fun anotherPlayerTakesTheSessionOver() {
        val first = TestPlayer(TestSource(config))
        val session = MediaSession(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), first)
        val second = TestPlayer()
        session.player = second
        val media3 = sessionPlayer(session)
        assertEquals("nothing is loaded in the second player", STATE_IDLE, media3.playbackState)
        first.isPlaying = true
        first.emitter.emit(PlayerEvent.Playing(0.0))
        // Events from the replaced player are no longer followed.
        assertFalse(media3.playWhenReady)
        media3.play()
        assertEquals(listOf("play"), second.calls)
        assertTrue(first.calls.isEmpty())
    }
}
