// Stand-in for the player's media engine (a Media3 build, not served here): an HLS media playlist,
// with the times that the player's live edge is worked out from and the DRM data of its segments.
package com.bitmovin.media3.exoplayer.hls.playlist;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.DrmInitData;

import java.util.Collections;
import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {
    public final long startOffsetUs;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final ServerControl serverControl;
    public final List<Segment> segments;

    public HlsMediaPlaylist(long startOffsetUs, long targetDurationUs, long partTargetDurationUs,
            ServerControl serverControl) {
        this(startOffsetUs, targetDurationUs, partTargetDurationUs, serverControl, Collections.emptyList());
    }

    public HlsMediaPlaylist(List<Segment> segments) {
        this(0, 0, 0, new ServerControl(0, 0), segments);
    }

    private HlsMediaPlaylist(long startOffsetUs, long targetDurationUs, long partTargetDurationUs,
            ServerControl serverControl, List<Segment> segments) {
        this.startOffsetUs = startOffsetUs;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.serverControl = serverControl;
        this.segments = segments;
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

    /** An interstitial of the playlist; this stand-in's playlists parse none. */
    public static final class Interstitial {
    }

    public static final class Segment {
        @Nullable
        public final DrmInitData drmInitData;

        public Segment(@Nullable DrmInitData drmInitData) {
            this.drmInitData = drmInitData;
        }
    }
}
