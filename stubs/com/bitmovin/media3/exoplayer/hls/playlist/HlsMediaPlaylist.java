// Stand-in for the player's media engine (a Media3 build, not served here): an HLS media playlist, with
// the times that the player's live edge is worked out from.
package com.bitmovin.media3.exoplayer.hls.playlist;

public final class HlsMediaPlaylist extends HlsPlaylist {
    public final long startOffsetUs;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final ServerControl serverControl;

    public HlsMediaPlaylist(long startOffsetUs, long targetDurationUs, long partTargetDurationUs,
            ServerControl serverControl) {
        this.startOffsetUs = startOffsetUs;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.serverControl = serverControl;
    }

    /** The playlist's EXT-X-SERVER-CONTROL hold backs. */
    public static final class ServerControl {
        public final long holdBackUs;
        public final long partHoldBackUs;

        public ServerControl(long holdBackUs, long partHoldBackUs) {
            this.holdBackUs = holdBackUs;
            this.partHoldBackUs = partHoldBackUs;
        }
    }
}
