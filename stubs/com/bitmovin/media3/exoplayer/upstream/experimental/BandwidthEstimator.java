// Stand-in for the player's media engine (a Media3 build, not served here): estimates the
// bandwidth from transfers.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public interface BandwidthEstimator {
}
