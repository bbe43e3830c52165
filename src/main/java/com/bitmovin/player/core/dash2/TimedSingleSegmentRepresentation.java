/*
 * A media3 single-segment representation that also holds the availability time offset and producer
 * reference time chosen by CustomDashManifestParser.buildRepresentation. The cache key and content
 * length come from the representation the base parser built. The reference time is read through
 * ProducerReferenceTimeHolder and is null when the manifest gave no complete ProducerReferenceTime
 * or no timescale was known.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.dash.manifest.BaseUrl;
import com.bitmovin.media3.exoplayer.dash.manifest.Descriptor;
import com.bitmovin.media3.exoplayer.dash.manifest.Representation;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;

import java.util.List;

public class TimedSingleSegmentRepresentation extends Representation.SingleSegmentRepresentation implements ProducerReferenceTimeHolder {
    private final long availabilityTimeOffset;
    /**
     * Null when no reference time could be built.
     */
    private final ProducerReferenceTime referenceTime;

    public TimedSingleSegmentRepresentation(long revisionId, Format format, List<BaseUrl> baseUrls, SegmentBase.SingleSegmentBase singleSegmentBase, List<Descriptor> inbandEventStreams, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties, String cacheKey, long contentLength, long availabilityTimeOffset, ProducerReferenceTime producerReferenceTime) {
        super(revisionId, format, baseUrls, singleSegmentBase, inbandEventStreams, essentialProperties, supplementalProperties, cacheKey, contentLength);
        this.availabilityTimeOffset = availabilityTimeOffset;
        this.referenceTime = producerReferenceTime;
    }

    @Override // com.bitmovin.player.core.dash2.ProducerReferenceTimeHolder
    public ProducerReferenceTime getReferenceTime() {
        return this.referenceTime;
    }
}
