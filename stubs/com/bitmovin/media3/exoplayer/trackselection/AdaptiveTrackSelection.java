// Stand-in for the player's media engine (a Media3 build, not served here): a selection among the
// tracks of a group, sorted by falling bitrate. Of the engine's adaptation it keeps only the rule
// the player's parameters feed: the best track whose bitrate fits the bandwidth estimate times the
// bandwidth fraction, else the lowest.
package com.bitmovin.media3.exoplayer.trackselection;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.TrackGroup;
import com.bitmovin.media3.common.util.Clock;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunk;
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunkIterator;
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike Media3, which also weighs buffered duration, live-edge distance, playback speed and
 * exclusions, this stub picks by the estimate and fraction alone and ignores the duration and size
 * arguments. For example, an estimate of 1,000,000 times 0.7 gives 700,000, and sorted bitrates of
 * 1,200,000, 600,000 and 300,000 select index 1.
 */
public class AdaptiveTrackSelection implements ExoTrackSelection {
    protected final int length;
    protected final Format[] formats;
    private final TrackGroup group;
    private final BandwidthMeter bandwidthMeter;
    private final float bandwidthFraction;
    private int selectedIndex;
    private int reason;

    protected AdaptiveTrackSelection(TrackGroup group, int[] tracks, int type, BandwidthMeter bandwidthMeter,
            long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
            long minDurationToRetainAfterDiscardMs, int maxWidthToDiscard, int maxHeightToDiscard,
            float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease,
            List<AdaptationCheckpoint> adaptationCheckpoints, Clock clock) {
        this.group = group;
        this.bandwidthMeter = bandwidthMeter;
        this.bandwidthFraction = bandwidthFraction;
        this.length = tracks.length;
        this.formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        Arrays.sort(formats, Comparator.comparingInt((Format format) -> format.bitrate).reversed());
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
            List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        long allocatedBitrate = (long) (bandwidthMeter.getBitrateEstimate() * bandwidthFraction);
        int index = length - 1;
        while (index > 0 && formats[index - 1].bitrate <= allocatedBitrate) {
            index--;
        }
        selectedIndex = index;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    protected void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Format getSelectedFormat() {
        return formats[selectedIndex];
    }

    public int getReason() {
        return reason;
    }

    protected void setReason(int reason) {
        this.reason = reason;
    }

    /**
     * Always false here, while in Media3 a track that is excluded until a later time reports true.
     */
    public boolean isTrackExcluded(int index, long nowMs) {
        return false;
    }

    public static final class AdaptationCheckpoint {
    }

    public static class Factory implements ExoTrackSelection.Factory {
        protected final Clock clock = Clock.DEFAULT;

        @Override
        public ExoTrackSelection[] createTrackSelections(Definition[] definitions, BandwidthMeter bandwidthMeter,
                MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
            for (int i = 0; i < definitions.length; i++) {
                Definition definition = definitions[i];
                if (definition != null) {
                    // Media3's factory makes a fixed selection for a definition with one track,
                    // while this stub makes an adaptive one for every non-null definition.
                    selections[i] = createAdaptiveTrackSelection(definition.group, definition.tracks, definition.type,
                        bandwidthMeter, new ArrayList<>(), mediaPeriodId, timeline);
                }
            }
            return selections;
        }

        protected AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup group, int[] tracks, int type,
                BandwidthMeter bandwidthMeter, List<AdaptationCheckpoint> adaptationCheckpoints,
                MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            return new AdaptiveTrackSelection(group, tracks, type, bandwidthMeter, 10_000, 25_000, 25_000, 1279, 719,
                0.7f, 0.75f, adaptationCheckpoints, clock);
        }
    }
}
