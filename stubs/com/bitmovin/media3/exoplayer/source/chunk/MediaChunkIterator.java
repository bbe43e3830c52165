// Stand-in for the player's media engine (a Media3 build, not served here): the chunks to come.
package com.bitmovin.media3.exoplayer.source.chunk;

public interface MediaChunkIterator {
}
