// Stand-in for the player's media engine (a Media3 build, not served here): an HLS multivariant
// playlist and the formats of its variants.
package com.bitmovin.media3.exoplayer.hls.playlist;

import com.bitmovin.media3.common.Format;

import java.util.List;

public final class HlsMultivariantPlaylist extends HlsPlaylist {
    public final List<Variant> variants;

    public HlsMultivariantPlaylist(List<Variant> variants) {
        this.variants = variants;
    }

    public static final class Variant {
        public final Format format;

        public Variant(Format format) {
            this.format = format;
        }
    }
}
