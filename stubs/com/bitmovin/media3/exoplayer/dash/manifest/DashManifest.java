// Stand-in for the player's media engine (a Media3 build, not served here): a parsed DASH manifest
// and its periods.
package com.bitmovin.media3.exoplayer.dash.manifest;

import java.util.ArrayList;
import java.util.List;

public class DashManifest {
    private final List<Period> periods;

    public DashManifest(List<Period> periods) {
        this.periods = new ArrayList<>(periods);
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }
}
