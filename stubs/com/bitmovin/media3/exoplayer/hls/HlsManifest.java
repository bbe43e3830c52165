// Stand-in for the player's media engine (a Media3 build, not served here): a parsed HLS manifest, with
// the media playlist of the variant that plays.
package com.bitmovin.media3.exoplayer.hls;

import androidx.annotation.Nullable;

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

public final class HlsManifest {
    @Nullable
    public final HlsMediaPlaylist mediaPlaylist;

    public HlsManifest(@Nullable HlsMediaPlaylist mediaPlaylist) {
        this.mediaPlaylist = mediaPlaylist;
    }
}
