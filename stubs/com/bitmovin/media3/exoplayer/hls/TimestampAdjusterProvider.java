// Stand-in for the player's media engine (a Media3 build, not served here): the timestamp adjusters of
// an HLS period's discontinuity sequences.
package com.bitmovin.media3.exoplayer.hls;

public final class TimestampAdjusterProvider {
}
