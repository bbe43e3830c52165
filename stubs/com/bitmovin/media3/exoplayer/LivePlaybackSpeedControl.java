// Stand-in for the player's media engine (a Media3 build, not served here): the live speed
// control, which holds the live offset that the engine steers to (in microseconds).
package com.bitmovin.media3.exoplayer;

public interface LivePlaybackSpeedControl {
    /** Overrides the target live offset; C.TIME_UNSET removes the override. */
    void setTargetLiveOffsetOverrideUs(long liveOffsetUs);

    /** The target live offset without adjustments, or C.TIME_UNSET when there is none. */
    long getIdealTargetLiveOffsetUs();

    /** The largest offset that is safe to play at, or C.TIME_UNSET when none is known. */
    long getSafeOffsetUs();
}
