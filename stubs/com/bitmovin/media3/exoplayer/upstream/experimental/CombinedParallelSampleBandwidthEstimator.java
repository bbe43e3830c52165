// Stand-in for the player's media engine (a Media3 build, not served here): a bandwidth estimator
// over samples of parallel transfers.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public final class CombinedParallelSampleBandwidthEstimator implements BandwidthEstimator {
    private CombinedParallelSampleBandwidthEstimator() {
    }

    public static final class Builder {
        public Builder setBandwidthStatistic(BandwidthStatistic bandwidthStatistic) {
            return this;
        }

        public Builder setMinBytesTransferred(long minBytesTransferred) {
            return this;
        }

        public CombinedParallelSampleBandwidthEstimator build() {
            return new CombinedParallelSampleBandwidthEstimator();
        }
    }
}
