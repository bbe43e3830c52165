// Stand-in for the player's media engine (a Media3 build, not served here): a period of a DASH
// manifest and its adaptation sets.
package com.bitmovin.media3.exoplayer.dash.manifest;

import java.util.List;

public final class Period {
    public final List<AdaptationSet> adaptationSets;

    public Period(List<AdaptationSet> adaptationSets) {
        this.adaptationSets = adaptationSets;
    }
}
