// Stand-in for the player's media engine (a Media3 build, not served here): the listener of frames about to be rendered.
package com.bitmovin.media3.exoplayer.video;

public interface VideoFrameMetadataListener {
}
