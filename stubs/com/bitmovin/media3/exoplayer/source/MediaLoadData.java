// Stand-in for the player's media engine (a Media3 build, not served here): what a media source
// loads: the track type and the format of its samples.
package com.bitmovin.media3.exoplayer.source;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;

public final class MediaLoadData {
    public final int trackType;
    @Nullable
    public final Format trackFormat;

    public MediaLoadData(int trackType, @Nullable Format trackFormat) {
        this.trackType = trackType;
        this.trackFormat = trackFormat;
    }
}
