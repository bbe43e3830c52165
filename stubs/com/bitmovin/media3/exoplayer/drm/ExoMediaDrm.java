// Stand-in for the player's media engine (a Media3 build, not served here): the media DRM of a
// scheme; here only its key request.
package com.bitmovin.media3.exoplayer.drm;

public interface ExoMediaDrm {
    final class KeyRequest {
        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getLicenseServerUrl() {
            return licenseServerUrl;
        }
    }
}
