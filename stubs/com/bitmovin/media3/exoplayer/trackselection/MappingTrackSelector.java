// Stand-in for the player's media engine (a Media3 build, not served here): a selector that works
// on the track groups mapped to each renderer.
package com.bitmovin.media3.exoplayer.trackselection;

import android.util.Pair;

import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.exoplayer.ExoPlaybackException;
import com.bitmovin.media3.exoplayer.RendererConfiguration;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {
    private MappedTrackInfo currentMappedTrackInfo;

    /** The mapping of the selection that the engine activated last, or null before one. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final void onSelectionActivated(Object info) {
        currentMappedTrackInfo = (MappedTrackInfo) info;
    }

    protected abstract Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports,
            MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean bool) throws ExoPlaybackException;

    public static final class MappedTrackInfo {
        private final int[] rendererTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        public MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTypes = rendererTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() {
            return rendererTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }
}
