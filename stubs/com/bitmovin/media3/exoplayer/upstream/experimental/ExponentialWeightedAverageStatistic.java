// Stand-in for the player's media engine (a Media3 build, not served here): an exponentially
// weighted average of bandwidth samples.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public final class ExponentialWeightedAverageStatistic implements BandwidthStatistic {
    public ExponentialWeightedAverageStatistic(double smoothingFactor) {
    }
}
