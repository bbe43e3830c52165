// Stand-in for androidx.media3 (not served here): the bandwidth meter's sample listener.
package androidx.media3.exoplayer.upstream;

public interface BandwidthMeter {
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }
}
