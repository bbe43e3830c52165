// Stand-in for the player's media engine (a Media3 build, not served here): receives the samples of one
// track.
package com.bitmovin.media3.extractor;

public interface TrackOutput {
}
