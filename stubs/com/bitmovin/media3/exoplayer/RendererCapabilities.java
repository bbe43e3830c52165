// Stand-in for the player's media engine (a Media3 build, not served here): what a renderer supports.
package com.bitmovin.media3.exoplayer;

import com.bitmovin.media3.common.Format;

public interface RendererCapabilities {
    /** How well the renderer plays the format, e.g. C.FORMAT_HANDLED. */
    int supportsFormat(Format format);
}
