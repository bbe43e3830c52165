// Stand-in for the player's media engine (a Media3 build, not served here): a platform decoder.
package com.bitmovin.media3.exoplayer.mediacodec;

public interface MediaCodecAdapter {
    interface Factory {
        Factory DEFAULT = new Factory() {
        };
    }
}
