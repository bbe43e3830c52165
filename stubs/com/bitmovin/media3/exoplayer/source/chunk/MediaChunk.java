// Stand-in for the player's media engine (a Media3 build, not served here): a loaded media chunk.
package com.bitmovin.media3.exoplayer.source.chunk;

public abstract class MediaChunk {
}
