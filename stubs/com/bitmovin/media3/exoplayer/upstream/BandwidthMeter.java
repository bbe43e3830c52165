// Stand-in for the player's media engine (a Media3 build, not served here): the bandwidth estimate.
package com.bitmovin.media3.exoplayer.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
