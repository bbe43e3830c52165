// Stand-in for the player's media engine (a Media3 build, not served here): turns bandwidth
// samples into one estimate.
package com.bitmovin.media3.exoplayer.upstream.experimental;

public interface BandwidthStatistic {
}
