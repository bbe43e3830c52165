// Stand-in for the player's media engine (a Media3 build, not served here): handles the event
// message (emsg) boxes of a DASH stream.
package com.bitmovin.media3.exoplayer.dash;

public final class PlayerEmsgHandler {
    private PlayerEmsgHandler() {
    }

    public final class PlayerTrackEmsgHandler {
        private PlayerTrackEmsgHandler() {
        }
    }
}
