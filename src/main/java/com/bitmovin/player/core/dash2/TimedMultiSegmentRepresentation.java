/*
 * A media3 multi-segment representation that also holds the availability time offset and producer
 * reference time chosen by CustomDashManifestParser.buildRepresentation. The reference time is
 * read through ProducerReferenceTimeHolder. It is null when the manifest gave no complete
 * ProducerReferenceTime or no timescale was known.
 */
package com.bitmovin.player.core.dash2;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.dash.manifest.BaseUrl;
import com.bitmovin.media3.exoplayer.dash.manifest.Descriptor;
import com.bitmovin.media3.exoplayer.dash.manifest.Representation;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;

import java.util.List;

public class TimedMultiSegmentRepresentation extends Representation.MultiSegmentRepresentation implements ProducerReferenceTimeHolder {
    /**
     * In microseconds, or C.TIME_UNSET when neither the segment base nor any enclosing element set
     * one.
     */
    private final long availabilityTimeOffset;
    private final ProducerReferenceTime referenceTime;

    public TimedMultiSegmentRepresentation(long revisionId, Format format, List<BaseUrl> baseUrls, SegmentBase.MultiSegmentBase multiSegmentBase, List<Descriptor> inbandEventStreams, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties, long availabilityTimeOffset, ProducerReferenceTime producerReferenceTime) {
        super(revisionId, format, baseUrls, multiSegmentBase, inbandEventStreams, essentialProperties, supplementalProperties);
        this.availabilityTimeOffset = availabilityTimeOffset;
        this.referenceTime = producerReferenceTime;
    }

    @Override // com.bitmovin.player.core.dash2.ProducerReferenceTimeHolder
    public ProducerReferenceTime getReferenceTime() {
        return this.referenceTime;
    }
}
