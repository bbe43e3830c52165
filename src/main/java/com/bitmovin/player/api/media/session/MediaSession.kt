package com.bitmovin.player.api.media.session

import android.content.Context
import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.media.session.timing.DefaultMediaSessionController

/**
 * A released session has no player association, and isReleased tells it apart from one whose
 * player is simply null.
 */
interface MediaSession {
    /**
     * The underlying player which is the source of media information for the [MediaSession]
     */
    var player: Player?

    /**
     * Determines whether the [MediaSession] has been released
     */
    val isReleased: Boolean

    /**
     * Releases the resources held by the [MediaSession] and breaks the association with [player],
     * if present.
     */
    fun release()
}

/**
 * Makes a session that publishes [player] to the system's media controllers; the player is driven
 * on [looper].
 */
fun MediaSession(context: Context, looper: Looper, player: Player): MediaSession =
    DefaultMediaSessionController(context, looper, player)
