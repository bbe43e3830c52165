// Stand-in for the player's media engine (a Media3 build, not served here): makes the parsers of HLS
// playlists.
package com.bitmovin.media3.exoplayer.hls.playlist;

public interface HlsPlaylistParserFactory {
}
