// Stand-in for the player's media engine (a Media3 build, not served here): estimates the time to
// a response's first byte.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public interface TimeToFirstByteEstimator {
}
