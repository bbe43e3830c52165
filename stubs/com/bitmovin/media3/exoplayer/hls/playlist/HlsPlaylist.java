// Stand-in for the player's media engine (a Media3 build, not served here): an HLS playlist.
package com.bitmovin.media3.exoplayer.hls.playlist;

public abstract class HlsPlaylist {
}
