package com.bitmovin.player.media.session.timing;

import com.bitmovin.player.api.media.session.MediaSession;

/**
 * Internal interface exposing the Media3 [MediaSession] backing this session.
 */
public interface PlayerMediaSession extends MediaSession {
    /**
     * Gives access to the underlying Media3 session behind the public MediaSession type.
     */
    com.bitmovin.media3.session.MediaSession getMedia3Session();
}
