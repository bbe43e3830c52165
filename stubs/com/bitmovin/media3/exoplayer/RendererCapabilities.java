// Stand-in for the player's media engine (a Media3 build, not served here): what a renderer supports.
package com.bitmovin.media3.exoplayer;

public interface RendererCapabilities {
}
