// Stand-in for the player's media engine (a Media3 build, not served here): makes the key
// (licence) requests of a DRM session.
package com.bitmovin.media3.exoplayer.drm;

import java.util.UUID;

public interface MediaDrmCallback {
    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception;
}
