// Stand-in for the player's media engine (a Media3 build, not served here): the default selector.
// Of the engine's selection it keeps the part the player's overrides act on: per renderer, a
// disabled renderer gets none, an overridden group gives the override's tracks (all when it names
// none), else the first group gives all its tracks; the factory makes the selections.
package com.bitmovin.media3.exoplayer.trackselection;

import android.content.Context;
import android.util.Pair;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.TrackGroup;
import com.bitmovin.media3.common.TrackSelectionOverride;
import com.bitmovin.media3.common.TrackSelectionParameters;
import com.bitmovin.media3.exoplayer.ExoPlaybackException;
import com.bitmovin.media3.exoplayer.RendererConfiguration;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.source.TrackGroupArray;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * Unlike Media3, this stub checks no format support, language, role or size limit, and it takes
 * tracks only from an override or the first group. When several groups of one renderer carry
 * overrides, the last one wins.
 */
public class DefaultTrackSelector extends MappingTrackSelector {
    private final ExoTrackSelection.Factory trackSelectionFactory;
    private Parameters parameters;

    public DefaultTrackSelector(Context context, Parameters parameters, ExoTrackSelection.Factory trackSelectionFactory) {
        this.parameters = parameters;
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Invalidates on every call, unlike Media3, which invalidates only when the new parameters
     * differ from the current ones.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
        invalidate();
    }

    @Override
    public void setParameters(TrackSelectionParameters parameters) {
        // Plain TrackSelectionParameters make this cast throw ClassCastException here, while
        // Media3 merges their fields into the current Parameters.
        setParameters((Parameters) parameters);
    }

    public Parameters.Builder buildUponParameters() {
        return parameters.buildUpon();
    }

    public void setParameters(Parameters.Builder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    protected Parameters getParameters(MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, MappedTrackInfo mappedTrackInfo) {
        return parameters;
    }

    protected List getVideoCodecPriorities(String key) {
        return Collections.emptyList();
    }

    protected List getAudioCodecPriorities(String key) {
        return Collections.emptyList();
    }

    protected void onTrackNotSupportedForAdaptation(String reason, Format format) {
    }

    protected boolean shouldExcludeOtherTrack(Format format, String firstTrackId, String secondTrackId) {
        return false;
    }

    @Override
    protected Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports,
            MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean bool) throws ExoPlaybackException {
        Parameters periodParameters = getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        int rendererCount = mappedTrackInfo.getRendererCount();
        ExoTrackSelection.Definition[] definitions = new ExoTrackSelection.Definition[rendererCount];
        for (int i = 0; i < rendererCount; i++) {
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
            if (periodParameters.getRendererDisabled(i) || groups.length == 0) {
                continue;
            }
            definitions[i] = definitionOf(groups.get(0), null);
            for (int j = 0; j < groups.length; j++) {
                TrackSelectionOverride override = periodParameters.overrides.get(groups.get(j));
                if (override != null) {
                    definitions[i] = definitionOf(groups.get(j), override.trackIndices);
                }
            }
        }
        ExoTrackSelection[] selections =
            trackSelectionFactory.createTrackSelections(definitions, getBandwidthMeter(), mediaPeriodId, timeline);
        RendererConfiguration[] configurations = new RendererConfiguration[rendererCount];
        for (int i = 0; i < rendererCount; i++) {
            configurations[i] = selections[i] == null ? null : RendererConfiguration.DEFAULT;
        }
        return Pair.create(configurations, selections);
    }

    private static ExoTrackSelection.Definition definitionOf(TrackGroup group, List<Integer> trackIndices) {
        int[] tracks = trackIndices == null || trackIndices.isEmpty()
            ? IntStream.range(0, group.length).toArray()
            : trackIndices.stream().mapToInt(Integer::intValue).toArray();
        return new ExoTrackSelection.Definition(group, tracks);
    }

    public static final class Parameters extends TrackSelectionParameters {
        public static final Parameters DEFAULT_WITHOUT_CONTEXT = new Builder(null).build();

        public final boolean allowInvalidateSelectionsOnRendererCapabilitiesChange;
        public final boolean tunnelingEnabled;
        private final Set<Integer> disabledRenderers;

        private Parameters(Builder builder) {
            super(builder);
            allowInvalidateSelectionsOnRendererCapabilitiesChange = builder.allowInvalidateSelectionsOnRendererCapabilitiesChange;
            tunnelingEnabled = builder.tunnelingEnabled;
            disabledRenderers = new HashSet<>(builder.disabledRenderers);
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return disabledRenderers.contains(rendererIndex);
        }

        @Override
        public Builder buildUpon() {
            return new Builder(this);
        }

        public static final class Builder extends TrackSelectionParameters.Builder {
            private boolean allowInvalidateSelectionsOnRendererCapabilitiesChange;
            private boolean tunnelingEnabled;
            private final Set<Integer> disabledRenderers = new HashSet<>();

            private Builder(Parameters parameters) {
                super(parameters);
                if (parameters != null) {
                    allowInvalidateSelectionsOnRendererCapabilitiesChange = parameters.allowInvalidateSelectionsOnRendererCapabilitiesChange;
                    tunnelingEnabled = parameters.tunnelingEnabled;
                    disabledRenderers.addAll(parameters.disabledRenderers);
                }
            }

            public Builder setAllowInvalidateSelectionsOnRendererCapabilitiesChange(boolean allow) {
                allowInvalidateSelectionsOnRendererCapabilitiesChange = allow;
                return this;
            }

            public Builder setTunnelingEnabled(boolean enabled) {
                tunnelingEnabled = enabled;
                return this;
            }

            @Override
            public Builder setViewportSize(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
                super.setViewportSize(viewportWidth, viewportHeight, viewportOrientationMayChange);
                return this;
            }

            @Override
            public Builder setMaxVideoBitrate(int maxVideoBitrate) {
                super.setMaxVideoBitrate(maxVideoBitrate);
                return this;
            }

            public Builder setRendererDisabled(int rendererIndex, boolean disabled) {
                if (disabled) {
                    disabledRenderers.add(rendererIndex);
                } else {
                    disabledRenderers.remove(rendererIndex);
                }
                return this;
            }

            @Override
            public Builder setOverrideForType(TrackSelectionOverride override) {
                super.setOverrideForType(override);
                return this;
            }

            @Override
            public Parameters build() {
                return new Parameters(this);
            }
        }
    }
}
