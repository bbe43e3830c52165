// Stand-in for the player's media engine (a Media3 build, not served here): extracts the samples
// of a chunk.
package com.bitmovin.media3.exoplayer.source.chunk;

public interface ChunkExtractor {
    interface Factory {
    }
}
