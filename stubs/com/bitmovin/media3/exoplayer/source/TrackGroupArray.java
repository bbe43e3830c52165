// Stand-in for the player's media engine (a Media3 build, not served here): the track groups of a renderer.
package com.bitmovin.media3.exoplayer.source;

import com.bitmovin.media3.common.TrackGroup;

public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
