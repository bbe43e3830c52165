/*
 * A media3 SegmentTemplate that keeps its availability time offset and timescale readable through
 * SegmentTimingInfo. CustomDashManifestParser prefers this offset over inherited ones and uses the
 * timescale to scale ProducerReferenceTime values. The time-shift depth and period start arrive
 * already in microseconds, and the offset is also given to the base class.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.media3.exoplayer.dash.manifest.RangedUri;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;
import com.bitmovin.media3.exoplayer.dash.manifest.UrlTemplate;

import java.util.List;

public class TimedSegmentTemplate extends SegmentBase.SegmentTemplate implements SegmentTimingInfo {
    private final long availabilityTimeOffset;
    /**
     * Ticks per second, as passed in by the parser.
     */
    private final long timescale;

    public TimedSegmentTemplate(RangedUri rangedUri, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long availabilityTimeOffset, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
        super(rangedUri, timescale, presentationTimeOffset, startNumber, endNumber, duration, segmentTimeline, availabilityTimeOffset, initializationTemplate, mediaTemplate, timeShiftBufferDepthUs, periodStartUnixTimeUs);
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
