// Stand-in for the player's media engine (a Media3 build, not served here): the experimental
// bandwidth meter. It takes no samples, so its estimate stays the initial one.
package com.bitmovin.media3.exoplayer.upstream.experimental;

import android.content.Context;

import com.bitmovin.media3.datasource.DataSource;
import com.bitmovin.media3.datasource.DataSpec;
import com.bitmovin.media3.datasource.TransferListener;
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter;
import com.bitmovin.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class ExperimentalBandwidthMeter implements BandwidthMeter, TransferListener {
    /** Whether preload hints count as loading at full network speed from their first byte. */
    public boolean bitmovinAllTransfersAreAtFullNetworkSpeedFromFirstByte;

    private final long initialBitrateEstimate;

    private ExperimentalBandwidthMeter(long initialBitrateEstimate) {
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
        private long initialBitrateEstimate = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;

        public Builder(Context context) {
        }

        /**
         * Both estimator setters ignore their argument in this stub, whereas Media3's builder
         * keeps the estimator for the meter to use.
         */
        public Builder setTimeToFirstByteEstimator(TimeToFirstByteEstimator timeToFirstByteEstimator) {
            return this;
        }

        public Builder setBandwidthEstimator(BandwidthEstimator bandwidthEstimator) {
            return this;
        }

        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            this.initialBitrateEstimate = initialBitrateEstimate;
            return this;
        }

        public ExperimentalBandwidthMeter build() {
            return new ExperimentalBandwidthMeter(initialBitrateEstimate);
        }
    }
}
