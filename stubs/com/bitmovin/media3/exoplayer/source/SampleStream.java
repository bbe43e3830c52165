// Stand-in for the player's media engine (a Media3 build, not served here): the samples of one
// selected track.
package com.bitmovin.media3.exoplayer.source;

public interface SampleStream {
}
