// Stand-in for the player's media engine (a Media3 build, not served here): hands out the buffers
// of loaded media.
package com.bitmovin.media3.exoplayer.upstream;

public interface Allocator {
}
