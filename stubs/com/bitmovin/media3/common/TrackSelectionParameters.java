// Stand-in for the player's media engine (a Media3 build, not served here): the constraints of a
// track selection, here its overrides and its highest video bitrate; setting an override replaces
// those of its track type.
package com.bitmovin.media3.common;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackSelectionParameters {
    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;
    public final int maxVideoBitrate;

    protected TrackSelectionParameters(Builder builder) {
        overrides = ImmutableMap.copyOf(builder.overrides);
        maxVideoBitrate = builder.maxVideoBitrate;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static class Builder {
        private final Map<TrackGroup, TrackSelectionOverride> overrides = new LinkedHashMap<>();
        private int maxVideoBitrate = Integer.MAX_VALUE;

        protected Builder(TrackSelectionParameters parameters) {
            if (parameters != null) {
                overrides.putAll(parameters.overrides);
                maxVideoBitrate = parameters.maxVideoBitrate;
            }
        }

        public Builder setMaxVideoBitrate(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public Builder setOverrideForType(TrackSelectionOverride override) {
            overrides.values().removeIf(existing -> existing.getType() == override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
