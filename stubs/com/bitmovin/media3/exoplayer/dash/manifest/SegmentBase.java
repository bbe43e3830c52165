// Stand-in for the player's media engine (a Media3 build, not served here): the segment information of a
// DASH representation: a single segment, a segment list or a segment template.
package com.bitmovin.media3.exoplayer.dash.manifest;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class SegmentBase {
    final long timescale;
    final long presentationTimeOffset;

    public SegmentBase(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset) {
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    /** The presentation time offset in microseconds. */
    public long getPresentationTimeOffsetUs() {
        return presentationTimeOffset * 1_000_000 / timescale;
    }

    public static class SingleSegmentBase extends SegmentBase {
        public SingleSegmentBase(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset,
                long indexStart, long indexLength) {
            super(initialization, timescale, presentationTimeOffset);
        }
    }

    public abstract static class MultiSegmentBase extends SegmentBase {
        public MultiSegmentBase(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset) {
            super(initialization, timescale, presentationTimeOffset);
        }
    }

    public static class SegmentList extends MultiSegmentBase {
        public SegmentList(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset,
                long startNumber, long duration, @Nullable List<SegmentTimelineElement> segmentTimeline,
                long availabilityTimeOffsetUs, @Nullable List<RangedUri> mediaSegments, long timeShiftBufferDepthUs,
                long periodStartUnixTimeUs) {
            super(initialization, timescale, presentationTimeOffset);
        }
    }

    public static class SegmentTemplate extends MultiSegmentBase {
        public SegmentTemplate(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset,
                long startNumber, long endNumber, long duration, @Nullable List<SegmentTimelineElement> segmentTimeline,
                long availabilityTimeOffsetUs, @Nullable UrlTemplate initializationTemplate,
                @Nullable UrlTemplate mediaTemplate, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
            super(initialization, timescale, presentationTimeOffset);
        }
    }

    public static final class SegmentTimelineElement {
    }
}
