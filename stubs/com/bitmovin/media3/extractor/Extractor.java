// Stand-in for the player's media engine (a Media3 build, not served here): extracts the samples of a
// media container.
package com.bitmovin.media3.extractor;

public interface Extractor {
}
