// Stand-in for the player's media engine (a Media3 build, not served here): the chunk extractor
// over the engine's bundled extractors.
package com.bitmovin.media3.exoplayer.source.chunk;

public final class BundledChunkExtractor implements ChunkExtractor {
    private BundledChunkExtractor() {
    }

    public static final class Factory implements ChunkExtractor.Factory {
    }
}
