package com.bitmovin.player.api.media.session

import com.bitmovin.player.api.Player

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
