// Stand-in for the player's media engine (a Media3 build, not served here): an exponentially
// weighted average of the times to first byte.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public final class ExponentialWeightedAverageTimeToFirstByteEstimator implements TimeToFirstByteEstimator {
}
