// Stand-in for the player's media engine (a Media3 build, not served here): a period of a DASH
// manifest: its id, start and adaptation sets.
package com.bitmovin.media3.exoplayer.dash.manifest;

import androidx.annotation.Nullable;

import java.util.List;

public final class Period {
    @Nullable
    public final String id;
    /** The start of the period in the manifest's presentation, in milliseconds. */
    public final long startMs;
    public final List<AdaptationSet> adaptationSets;

    public Period(List<AdaptationSet> adaptationSets) {
        this(null, 0, adaptationSets);
    }

    public Period(@Nullable String id, long startMs, List<AdaptationSet> adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.adaptationSets = adaptationSets;
    }
}
