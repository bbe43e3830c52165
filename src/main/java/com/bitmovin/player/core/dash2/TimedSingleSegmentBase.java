/*
 * A media3 SingleSegmentBase extended with an availability time offset and timescale for
 * SegmentTimingInfo. Unlike the list and template types, it does not pass the offset to the base
 * class; CustomDashManifestParser supplies it from its scoped offset state.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.media3.exoplayer.dash.manifest.RangedUri;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;

public class TimedSingleSegmentBase extends SegmentBase.SingleSegmentBase implements SegmentTimingInfo {
    private final long availabilityTimeOffset;
    private final long timescale;

    public TimedSingleSegmentBase(RangedUri rangedUri, long timescale, long presentationTimeOffset, long indexStart, long indexLength, long availabilityTimeOffset) {
        super(rangedUri, timescale, presentationTimeOffset, indexStart, indexLength);
        // In microseconds, or C.TIME_UNSET.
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
