// Stand-in for the player's media engine (a Media3 build, not served here): an HLS media playlist
// and the DRM data of its segments.
package com.bitmovin.media3.exoplayer.hls.playlist;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.DrmInitData;

import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {
    public final List<Segment> segments;

    public HlsMediaPlaylist(List<Segment> segments) {
        this.segments = segments;
    }

    public static final class Segment {
        @Nullable
        public final DrmInitData drmInitData;

        public Segment(@Nullable DrmInitData drmInitData) {
            this.drmInitData = drmInitData;
        }
    }
}
