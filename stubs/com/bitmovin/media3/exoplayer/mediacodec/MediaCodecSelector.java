// Stand-in for the player's media engine (a Media3 build, not served here): chooses the decoders.
package com.bitmovin.media3.exoplayer.mediacodec;

public interface MediaCodecSelector {
}
