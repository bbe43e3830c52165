// Stand-in for the player's media engine (a Media3 build, not served here): the capabilities of a
// player's renderers, which a download helper selects tracks with.
package com.bitmovin.media3.exoplayer;

public interface RendererCapabilitiesList {
    RendererCapabilities[] getRendererCapabilities();

    void release();

    int size();
}
