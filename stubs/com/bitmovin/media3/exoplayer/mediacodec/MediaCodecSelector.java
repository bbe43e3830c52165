// Stand-in for the player's media engine (a Media3 build, not served here): the decoder selector.
package com.bitmovin.media3.exoplayer.mediacodec;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
