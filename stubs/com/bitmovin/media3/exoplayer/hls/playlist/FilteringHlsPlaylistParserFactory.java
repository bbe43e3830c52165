// Stand-in for the player's media engine (a Media3 build, not served here): a playlist parser factory
// whose playlists keep only the streams of the given keys.
package com.bitmovin.media3.exoplayer.hls.playlist;

import com.bitmovin.media3.common.StreamKey;

import java.util.List;

public final class FilteringHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
    public FilteringHlsPlaylistParserFactory(HlsPlaylistParserFactory hlsPlaylistParserFactory,
            List<StreamKey> streamKeys) {
    }
}
