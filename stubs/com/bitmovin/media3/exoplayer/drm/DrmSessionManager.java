// Stand-in for the player's media engine (a Media3 build, not served here): manages the DRM sessions
// of a media source.
package com.bitmovin.media3.exoplayer.drm;

public interface DrmSessionManager {
    /** The manager of a source that plays no protected content. */
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {
    };
}
