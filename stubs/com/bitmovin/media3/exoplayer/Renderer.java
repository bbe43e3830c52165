// Stand-in for the player's media engine (a Media3 build, not served here): a renderer of one track type.
package com.bitmovin.media3.exoplayer;

public interface Renderer {
    int getTrackType();

    /** What the renderer supports. */
    RendererCapabilities getCapabilities();
}
