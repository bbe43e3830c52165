// Stand-in for the player's media engine (a Media3 build, not served here): a load of one chunk
// of media.
package com.bitmovin.media3.exoplayer.source.chunk;

public abstract class Chunk {
}
