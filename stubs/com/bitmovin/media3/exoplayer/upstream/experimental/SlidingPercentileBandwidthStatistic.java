// Stand-in for the player's media engine (a Media3 build, not served here): a percentile of the
// latest bandwidth samples.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public final class SlidingPercentileBandwidthStatistic implements BandwidthStatistic {
    public SlidingPercentileBandwidthStatistic(int maxSampleCount, double percentile) {
    }
}
