// Stand-in for the player's media engine (a Media3 build, not served here): how a renderer is set up.
package com.bitmovin.media3.exoplayer;

public final class RendererConfiguration {
    public static final RendererConfiguration DEFAULT = new RendererConfiguration();
}
