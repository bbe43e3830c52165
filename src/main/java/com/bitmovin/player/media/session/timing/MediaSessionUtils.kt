/*
 * Casts a public MediaSession to the internal controller, throwing IllegalArgumentException unless
 * it came from the SDK's own MediaSession factory or MediaSessionBuilder.
 */
package com.bitmovin.player.media.session.timing

import com.bitmovin.player.api.media.session.MediaSession

internal fun MediaSession.toMediaSessionController(): PlayerMediaSession {
    return this as? PlayerMediaSession
        ?: throw IllegalArgumentException(
            "Use the `MediaSession` factory method or `MediaSessionBuilder` to create a `MediaSession`.",
        )
}
