// Stand-in for the player's media engine (a Media3 build, not served here): the default live
// speed control. Plain: no live media configuration reaches it, so its target is the override only
// and it knows no safe offset.
package com.bitmovin.media3.exoplayer;

import com.bitmovin.media3.common.C;

public final class DefaultLivePlaybackSpeedControl implements LivePlaybackSpeedControl {
    private long targetLiveOffsetOverrideUs = C.TIME_UNSET;

    @Override
    public void setTargetLiveOffsetOverrideUs(long liveOffsetUs) {
        targetLiveOffsetOverrideUs = liveOffsetUs;
    }

    @Override
    public long getIdealTargetLiveOffsetUs() {
        return targetLiveOffsetOverrideUs;
    }

    @Override
    public long getSafeOffsetUs() {
        return C.TIME_UNSET;
    }
}
