package com.bitmovin.player.media.session.timing

import com.bitmovin.player.api.media.session.MediaSession

/**
 * Internal interface exposing the Media3 [MediaSession] backing this session.
 */
interface PlayerMediaSession : MediaSession {
    /**
     * Gives access to the underlying Media3 session behind the public MediaSession type.
     */
    val media3Session: com.bitmovin.media3.session.MediaSession?
}
