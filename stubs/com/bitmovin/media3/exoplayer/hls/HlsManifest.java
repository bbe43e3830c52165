// Stand-in for the player's media engine (a Media3 build, not served here): a parsed HLS manifest:
// the multivariant playlist and the media playlist of the variant that plays (loaded last).
package com.bitmovin.media3.exoplayer.hls;

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;

public final class HlsManifest {
    public final HlsMultivariantPlaylist multivariantPlaylist;
    public final HlsMediaPlaylist mediaPlaylist;

    public HlsManifest(HlsMediaPlaylist mediaPlaylist) {
        this(null, mediaPlaylist);
    }

    public HlsManifest(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist mediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.mediaPlaylist = mediaPlaylist;
    }
}
