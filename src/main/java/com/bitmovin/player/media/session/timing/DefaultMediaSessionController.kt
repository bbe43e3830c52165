/*
 * Binds one Media3 MediaSession to a Bitmovin Player through a MediaSessionPlayer wrapper,
 * building both at construction. Assigning a different player builds a new wrapper, points the
 * session at it, and only then detaches the old wrapper's event listeners. Release frees the
 * session, detaches the current wrapper and nulls the session, which is what isReleased reports.
 */
package com.bitmovin.player.media.session.timing

import android.content.Context
import android.os.Looper
import com.bitmovin.media3.session.MediaSession
import com.bitmovin.player.api.Player
import com.bitmovin.player.media.session.timing.MediaSessionPlayer.PlayerWrapperFactory

internal class DefaultMediaSessionController(
    context: Context,
    private val applicationLooper: Looper,
    player: Player,
    private val playerWrapperFactory: PlayerWrapperFactory = PlayerWrapperFactory.default,
    media3MediaSessionFactory: Media3MediaSessionFactory = Media3MediaSessionFactory.default,
) : PlayerMediaSession {
    private var playerWrapper: MediaSessionPlayer = playerWrapperFactory.create(
        player = player,
        applicationLooper = applicationLooper,
    )

    override var media3Session: MediaSession? =
        media3MediaSessionFactory.createMediaSession(
            context = context,
            playerWrapper = playerWrapper,
        )

    override var player: Player? = player
        set(value) {
            if (value == field) {
                return
            }
            field = value
            val oldPlayerWrapper = playerWrapper
            playerWrapper = playerWrapperFactory.create(
                player = value!!,
                applicationLooper = applicationLooper,
            )
            media3Session?.setPlayer(playerWrapper)
            // Listeners come off the old wrapper only after the session has switched, so the
            // session never points at a wrapper that has stopped mirroring the player.
            oldPlayerWrapper.removeListeners()
        }

    override val isReleased: Boolean
        get() = media3Session == null

    override fun release() {
        media3Session?.release()
        playerWrapper.removeListeners()
        // Nulling the session is what turns isReleased true; a second release then skips the
        // session release through the safe call.
        media3Session = null
    }
}
