// Stand-in for the player's media engine (a Media3 build, not served here): adjusts the timestamps
// of a stream's samples.
package com.bitmovin.media3.common.util;

public final class TimestampAdjuster {
}
