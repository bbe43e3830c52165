// Stand-in for the player's media engine (a Media3 build, not served here): the constraints of a
// track selection, here its overrides, its highest video bitrate and its disabled track types;
// setting an override replaces those of its track type; and the viewport that video qualities fit.
package com.bitmovin.media3.common;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps only the overrides, the highest video bitrate, the disabled track types and the viewport,
 * while Media3's parameters also hold many other constraints, such as preferred audio and text
 * languages and the highest video width, height and frame rate.
 */
public class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT_WITHOUT_CONTEXT = new Builder(null).build();

    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;
    public final int maxVideoBitrate;
    public final ImmutableSet<Integer> disabledTrackTypes;
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    protected TrackSelectionParameters(Builder builder) {
        overrides = ImmutableMap.copyOf(builder.overrides);
        maxVideoBitrate = builder.maxVideoBitrate;
        disabledTrackTypes = ImmutableSet.copyOf(builder.disabledTrackTypes);
        viewportWidth = builder.viewportWidth;
        viewportHeight = builder.viewportHeight;
        viewportOrientationMayChange = builder.viewportOrientationMayChange;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static class Builder {
        private final Map<TrackGroup, TrackSelectionOverride> overrides = new LinkedHashMap<>();
        private int maxVideoBitrate = Integer.MAX_VALUE;
        private final Set<Integer> disabledTrackTypes = new HashSet<>();
        private int viewportWidth = Integer.MAX_VALUE;
        private int viewportHeight = Integer.MAX_VALUE;
        private boolean viewportOrientationMayChange = true;

        protected Builder(TrackSelectionParameters parameters) {
            if (parameters != null) {
                overrides.putAll(parameters.overrides);
                maxVideoBitrate = parameters.maxVideoBitrate;
                disabledTrackTypes.addAll(parameters.disabledTrackTypes);
                viewportWidth = parameters.viewportWidth;
                viewportHeight = parameters.viewportHeight;
                viewportOrientationMayChange = parameters.viewportOrientationMayChange;
            }
        }

        public Builder setMaxVideoBitrate(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public Builder setViewportSize(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.viewportOrientationMayChange = viewportOrientationMayChange;
            return this;
        }

        public Builder setOverrideForType(TrackSelectionOverride override) {
            overrides.values().removeIf(existing -> existing.getType() == override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTrackTypes.add(trackType);
            } else {
                disabledTrackTypes.remove(trackType);
            }
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
