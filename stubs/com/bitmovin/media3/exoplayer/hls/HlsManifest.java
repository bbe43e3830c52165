// Stand-in for the player's media engine (a Media3 build, not served here): a parsed HLS manifest.
package com.bitmovin.media3.exoplayer.hls;

public final class HlsManifest {
}
