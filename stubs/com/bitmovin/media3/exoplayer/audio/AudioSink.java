// Stand-in for the player's media engine (a Media3 build, not served here): where decoded audio goes.
package com.bitmovin.media3.exoplayer.audio;

public interface AudioSink {
}
