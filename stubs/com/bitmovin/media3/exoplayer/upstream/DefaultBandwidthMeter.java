// Stand-in for the player's media engine (a Media3 build, not served here): the default bandwidth
// meter. It takes no samples, so its estimate stays the initial one.
package com.bitmovin.media3.exoplayer.upstream;

import android.content.Context;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.DataSpec;
import com.bitmovin.media3.datasource.TransferListener;

/**
 * Unlike Media3, where an initial estimate that is not set depends on network type and country,
 * this stub starts at 1,000,000 unless the builder sets a value.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;
    public static final int DEFAULT_SLIDING_WINDOW_MAX_WEIGHT = 2000;

    private final long initialBitrateEstimate;

    private DefaultBandwidthMeter(long initialBitrateEstimate) {
        this.initialBitrateEstimate = initialBitrateEstimate;
    }

    @Override
    public long getBitrateEstimate() {
        return initialBitrateEstimate;
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    public static final class Builder {
        private long initialBitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;

        public Builder(Context context) {
        }

        /**
         * Ignored here, as is the network-type reset below, while Media3 applies both.
         */
        public Builder setSlidingWindowMaxWeight(int slidingWindowMaxWeight) {
            return this;
        }

        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            this.initialBitrateEstimate = initialBitrateEstimate;
            return this;
        }

        public Builder setResetOnNetworkTypeChange(boolean resetOnNetworkTypeChange) {
            return this;
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(initialBitrateEstimate);
        }
    }
}
