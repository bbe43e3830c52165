// Stand-in for the player's media engine (a Media3 build, not served here): the tracks that a
// renderer may play and the one it plays now.
package com.bitmovin.media3.exoplayer.trackselection;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.TrackGroup;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunk;
import com.bitmovin.media3.exoplayer.source.chunk.MediaChunkIterator;
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter;

import java.util.List;

/**
 * Only some of Media3's ExoTrackSelection members appear here. Definition always sets type 0,
 * which matches Media3's unset type.
 */
public interface ExoTrackSelection {
    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);

    int getSelectedIndex();

    Format getSelectedFormat();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
            List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators);

    final class Definition {
        public final TrackGroup group;
        public final int[] tracks;
        public final int type;

        public Definition(TrackGroup group, int... tracks) {
            this.group = group;
            this.tracks = tracks;
            this.type = 0;
        }
    }

    interface Factory {
        ExoTrackSelection[] createTrackSelections(Definition[] definitions, BandwidthMeter bandwidthMeter,
                MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline);
    }
}
