/*
 * A media3 SegmentList that keeps its availability time offset and timescale readable through
 * SegmentTimingInfo. CustomDashManifestParser uses them to pick a representation's offset and to
 * scale reference times. The time-shift depth and period start passed in are already in
 * microseconds.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.media3.exoplayer.dash.manifest.RangedUri;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;

import java.util.List;

public class TimedSegmentList extends SegmentBase.SegmentList implements SegmentTimingInfo {
    private final long availabilityTimeOffset;
    private final long timescale;

    public TimedSegmentList(RangedUri rangedUri, long timescale, long presentationTimeOffset, long startNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long availabilityTimeOffset, List<RangedUri> mediaSegments, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
        super(rangedUri, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityTimeOffset, mediaSegments, timeShiftBufferDepthUs, periodStartUnixTimeUs);
        // Kept as given; the same value is also passed to the base class.
        this.availabilityTimeOffset = availabilityTimeOffset;
        this.timescale = timescale;
    }

    @Override // com.bitmovin.player.core.dash2.SegmentTimingInfo
    public long getTimescale() {
        return this.timescale;
    }

    @Override // com.bitmovin.player.core.dash2.SegmentTimingInfo
    public long getAvailabilityTimeOffset() {
        return this.availabilityTimeOffset;
    }
}
