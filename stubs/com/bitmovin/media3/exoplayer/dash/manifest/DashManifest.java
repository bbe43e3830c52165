// Stand-in for the player's media engine (a Media3 build, not served here): a parsed DASH manifest:
// its availability start, service description and periods.
package com.bitmovin.media3.exoplayer.dash.manifest;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;

import java.util.ArrayList;
import java.util.List;

public class DashManifest {
    /** The start of the live presentation in wall-clock milliseconds, C.TIME_UNSET when not live. */
    public final long availabilityStartTimeMs;
    @Nullable
    public final ServiceDescriptionElement serviceDescription;
    private final List<Period> periods;

    public DashManifest(List<Period> periods) {
        this(C.TIME_UNSET, null, periods);
    }

    public DashManifest(long availabilityStartTimeMs, @Nullable ServiceDescriptionElement serviceDescription,
            List<Period> periods) {
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.serviceDescription = serviceDescription;
        this.periods = new ArrayList<>(periods);
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }
}
