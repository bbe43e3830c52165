// Stand-in for the player's media engine (a Media3 build, not served here): a DRM scheme that the
// device does not support.
package com.bitmovin.media3.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {
}
