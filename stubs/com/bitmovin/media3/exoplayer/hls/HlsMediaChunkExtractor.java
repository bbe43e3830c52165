// Stand-in for the player's media engine (a Media3 build, not served here): extracts the samples of an
// HLS media chunk.
package com.bitmovin.media3.exoplayer.hls;

public interface HlsMediaChunkExtractor {
}
