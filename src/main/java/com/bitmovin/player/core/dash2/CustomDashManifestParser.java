/*
 * Extends the media3 DASH manifest parser so that built representations and segment bases carry an
 * availability time offset in microseconds and a producer reference time. It also adds Nagra
 * Connect PRM content protection, a forced-subtitle role and hyphenated default key ids. The
 * Period, AdaptationSet, Representation and segment-element overrides each open an OffsetState
 * scope around the base parse, so an availabilityTimeOffset read on an element applies to that
 * element and its children only. ProducerReferenceTime children are saved in fields, then read and
 * cleared by the build methods, which wrap the base results in the Timed* types. parse() gives
 * each manifest a fresh OffsetState.
 */
package com.bitmovin.player.core.dash2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.DrmInitData;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.Label;
import com.bitmovin.media3.common.util.Util;
import com.bitmovin.media3.common.util.XmlPullParserUtil;
import com.bitmovin.media3.exoplayer.dash.manifest.AdaptationSet;
import com.bitmovin.media3.exoplayer.dash.manifest.BaseUrl;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser;
import com.bitmovin.media3.exoplayer.dash.manifest.Descriptor;
import com.bitmovin.media3.exoplayer.dash.manifest.Period;
import com.bitmovin.media3.exoplayer.dash.manifest.RangedUri;
import com.bitmovin.media3.exoplayer.dash.manifest.Representation;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;
import com.bitmovin.media3.exoplayer.dash.manifest.UrlTemplate;
import com.bitmovin.media3.exoplayer.dash.manifest.UtcTimingElement;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.deficiency.WarningCallback;
import com.bitmovin.player.core.exoplayer.DrmUuids;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Extends the media3 DASH parser with availability time offsets per element, ProducerReferenceTime
 * elements and Nagra PRM signalling. Parse state lives in instance fields, so one instance must
 * not parse two manifests at the same time.
 */
public class CustomDashManifestParser extends DashManifestParser {
    /**
     * Lengths of the five hex groups of a UUID; insertUuidHyphens puts a hyphen after each group
     * except the last.
     */
    private static int[] uuidGroupSizes = {8, 4, 4, 4, 12};
    /**
     * ProducerReferenceTime parsed as a direct child of the current AdaptationSet; reset when an
     * adaptation set starts and cleared once buildAdaptationSet has used it.
     */
    private ProducerReferenceTimeInfo2 adaptationReferenceTime;
    /**
     * Receives source warnings from the base parser and the warning for an unknown Representation
     * type.
     */
    private final WarningCallback logger;
    /**
     * Scoped availability time offset in microseconds, with C.TIME_UNSET meaning none; parse()
     * replaces it for each manifest.
     */
    private OffsetState offsetState = new OffsetState();
    /**
     * ProducerReferenceTime parsed inside the current Representation; parseRepresentation copies
     * it into the TimedRepresentationInfo, and buildRepresentation clears it.
     */
    private ProducerReferenceTimeInfo2 representationReferenceTime;
    /**
     * Timescale of the first built representation in the current adaptation set whose segment base
     * reports one; it scales the adaptation set's reference time.
     */
    private Long timescale;

    /**
     * The callback is used directly by the warning paths, so it must be non-null.
     */
    public CustomDashManifestParser(WarningCallback warningCallback) {
        this.logger = warningCallback;
    }

    /**
     * Reads a ProducerReferenceTime element while the parser is on its start tag. The id,
     * wallClockTime and presentationTime attributes are all required; if any is absent, it returns
     * null at once without moving the parser. Otherwise it reads the optional attributes, walks
     * the children up to the matching end tag and builds the info. A presentationTime that is not
     * a plain integer makes Long.parseLong throw NumberFormatException, which ends the parse.
     */
    private ProducerReferenceTimeInfo2 parseReferenceTime(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String id = xmlPullParser.getAttributeValue(null, "id");
        if (id != null) {
            String wallClockTimeValue = xmlPullParser.getAttributeValue(null, "wallClockTime");
            if (wallClockTimeValue != null) {
                // Util.parseXsDateTime turns the xs:dateTime text into milliseconds since the
                // epoch.
                long wallClockTime = Util.parseXsDateTime(wallClockTimeValue);
                String presentationTimeValue = xmlPullParser.getAttributeValue(null, "presentationTime");
                if (presentationTimeValue != null) {
                    long presentationTime = Long.parseLong(presentationTimeValue);
                    String inbandValue = xmlPullParser.getAttributeValue(null, "inband");
                    // A missing inband attribute means false; any text other than "true", ignoring
                    // case, also gives false.
                    boolean inband = inbandValue != null ? Boolean.parseBoolean(inbandValue) : false;
                    String typeValue = xmlPullParser.getAttributeValue(null, "type");
                    ProducerReferenceTime.ReferenceTimeType defaultType = ProducerReferenceTime.ReferenceTimeType.getDefault();
                    ProducerReferenceTime.ReferenceTimeType type;
                    // A missing type and a type string that fromValue does not recognise both fall
                    // back to the default type.
                    if (typeValue == null || (type = ProducerReferenceTime.ReferenceTimeType.fromValue(typeValue)) == null) {
                        type = defaultType;
                    }
                    String applicationScheme = xmlPullParser.getAttributeValue(null, "applicationScheme");
                    UtcTimingElement utcTimingElement = null;
                    // next() runs before the first test, so the start tag itself is never checked.
                    // The loop ends only on the ProducerReferenceTime end tag and leaves the
                    // parser there for the caller. If several UTCTiming children appear, the last
                    // one wins.
                    do {
                        xmlPullParser.next();
                        if (XmlPullParserUtil.isStartTag(xmlPullParser, "UTCTiming")) {
                            utcTimingElement = parseUtcTiming(xmlPullParser);
                        } else if (XmlPullParserUtil.isStartTag(xmlPullParser)) {
                            // maybeSkipTag consumes the whole subtree of an unknown child, so end
                            // tags inside it never reach this loop's condition.
                            maybeSkipTag(xmlPullParser);
                        }
                    } while (!XmlPullParserUtil.isEndTag(xmlPullParser, "ProducerReferenceTime"));
                    return new ProducerReferenceTimeInfo2(id, wallClockTime, presentationTime, inband, type, applicationScheme, utcTimingElement);
                }
            }
        }
        return null;
    }

    /**
     * Supplies PRM data for Nagra Connect when the base parser found none. It acts only when data
     * is null, the scheme is Nagra Connect and the parser is on a prm:PRMSignalization start tag.
     * It then advances one event and, if that event is text (XmlPullParser.TEXT, 4), returns the
     * text as bytes; every other case gives null.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected byte[] bitmoivnParseCustomContentProtectionUuid(byte[] data, UUID uuid, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // The next() call is the last operand, so the parser moves only after the first three
        // checks have passed.
        if (data == null && DrmUuids.nagraConnect().equals(uuid) && XmlPullParserUtil.isStartTag(xmlPullParser, "prm:PRMSignalization") && xmlPullParser.next() == 4) {
            // getBytes() with no argument encodes using the platform default charset.
            return xmlPullParser.getText().getBytes();
        }
        return null;
    }

    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected UUID bitmovinConvertManifestUuid(String schemeIdUri) {
        // This scheme id is mapped to the Nagra Connect UUID; every other scheme goes to the default
        // handling.
        if ("urn:uuid:adb41c24-2dbf-4a6d-958b-4457c0d27b95".equals(schemeIdUri)) {
            return DrmUuids.nagraConnect();
        }
        return null;
    }

    /**
     * Must agree with bitmoivnParseCustomContentProtectionUuid: it claims exactly the null-data
     * Nagra Connect case that method fills in.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected boolean bitmovinHandlesParseCustomContentProtectionUuid(byte[] data, UUID uuid) {
        return data == null && DrmUuids.nagraConnect().equals(uuid);
    }

    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected void bitmovinLogGeneralSourceWarning(String message) {
        this.logger.onWarning(SourceWarningCode.General, message);
    }

    /**
     * Stores a Representation's ProducerReferenceTime child in representationReferenceTime. A
     * second such child replaces the first, and one missing a required attribute sets the field
     * back to null. All other children go to the base handling.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected void bitmovinParseRepresentationChild(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if (XmlPullParserUtil.isStartTag(xmlPullParser, "ProducerReferenceTime")) {
            this.representationReferenceTime = parseReferenceTime(xmlPullParser);
        } else {
            super.bitmovinParseRepresentationChild(xmlPullParser);
        }
    }

    /**
     * Hyphenates a single default KID. An empty value, or one that splits on whitespace into
     * several tokens, is returned unchanged; leading whitespace also yields more than one token,
     * so such a value is left as is. Example: "a1b2c3d4e5f60718293a4b5c6d7e8f90" becomes
     * "a1b2c3d4-e5f6-0718-293a-4b5c6d7e8f90".
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected String bitmovinTransformMp4ProtectionDefaultKid(String defaultKid) {
        if (TextUtils.isEmpty(defaultKid) || defaultKid.split("\\s+").length != 1) {
            return defaultKid;
        }
        return insertUuidHyphens(defaultKid);
    }

    /**
     * Builds the adaptation set with a reference time scaled by the timescale saved from its
     * representations. If either is missing, there is no reference time. Both fields are then
     * cleared so the next adaptation set starts empty.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected AdaptationSet buildAdaptationSet(long id, int contentType, List<Representation> representations, List<Descriptor> accessibilityDescriptors, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties) {
        ProducerReferenceTime referenceTime = buildReferenceTime(this.adaptationReferenceTime, this.timescale);
        this.adaptationReferenceTime = null;
        this.timescale = null;
        return new AdaptationSetWithReferenceTime(id, contentType, representations, accessibilityDescriptors, essentialProperties, supplementalProperties, referenceTime);
    }

    /**
     * Wraps the base representation with an availability time offset and a reference time. The
     * reference time comes from the TimedRepresentationInfo made by parseRepresentation, or from
     * representationReferenceTime for any other info. It is scaled by this representation's own
     * timescale, not the adaptation set's. Single- and multi-segment results are rebuilt from the
     * base result's fields as Timed* types; any other type is returned unwrapped, with a warning
     * and without offset or reference time.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected Representation buildRepresentation(DashManifestParser.RepresentationInfo representationInfo, String label, List<Label> labels, String extraDrmSchemeType, ArrayList<DrmInitData.SchemeData> extraDrmSchemeDatas, ArrayList<Descriptor> extraInbandEventStreams) {
        long availabilityTimeOffset;
        // For a TimedRepresentationInfo the reference time saved at parse time is used, even when
        // it is null.
        ProducerReferenceTimeInfo2 referenceTimeInfo = representationInfo instanceof TimedRepresentationInfo ? ((TimedRepresentationInfo) representationInfo).referenceTime : this.representationReferenceTime;
        ProducerReferenceTime referenceTime = buildReferenceTime(referenceTimeInfo, extractTimescale(representationInfo));
        // Cleared once read, so it is not reused for a later representation built from a plain
        // RepresentationInfo.
        this.representationReferenceTime = null;
        Representation representation = super.buildRepresentation(representationInfo, label, labels, extraDrmSchemeType, extraDrmSchemeDatas, extraInbandEventStreams);
        // The Timed* segment bases built by this class implement SegmentTimingInfo and report
        // their own offset; any other base counts as unset.
        SegmentBase segmentBase = representationInfo.segmentBase;
        if (segmentBase instanceof SegmentTimingInfo) {
            availabilityTimeOffset = ((SegmentTimingInfo) segmentBase).getAvailabilityTimeOffset();
        } else {
            availabilityTimeOffset = C.TIME_UNSET;
        }
        // The segment base's own offset wins. The representation's saved offset is only the
        // fallback when that value is the unset sentinel.
        long offset = availabilityTimeOffset == C.TIME_UNSET ? (representationInfo instanceof TimedRepresentationInfo ? ((TimedRepresentationInfo) representationInfo).availabilityTimeOffset : this.offsetState.getOffset()) : availabilityTimeOffset;
        // Only the first non-null timescale is kept; a later representation whose base has no
        // SegmentTimingInfo can still fill it while it is null.
        if (this.timescale == null) {
            this.timescale = extractTimescale(representationInfo);
        }
        if (representation instanceof Representation.SingleSegmentRepresentation) {
            // The segment base is taken from representationInfo and cast, not from the base
            // result; the cache key and content length come from the base result.
            return new TimedSingleSegmentRepresentation(representation.revisionId, representation.format, representation.baseUrls, (SegmentBase.SingleSegmentBase) representationInfo.segmentBase, representation.inbandEventStreams, representation.essentialProperties, representation.supplementalProperties, representation.getCacheKey(), ((Representation.SingleSegmentRepresentation) representation).contentLength, offset, referenceTime);
        }
        // The multi-segment type has no cache key or content length, so only the shared fields are
        // passed on.
        if (representation instanceof Representation.MultiSegmentRepresentation) {
            return new TimedMultiSegmentRepresentation(representation.revisionId, representation.format, representation.baseUrls, (SegmentBase.MultiSegmentBase) representationInfo.segmentBase, representation.inbandEventStreams, representation.essentialProperties, representation.supplementalProperties, offset, referenceTime);
        }
        this.logger.onWarning(SourceWarningCode.General, "Unknown Representation type. Some features may not work properly.");
        return representation;
    }

    /**
     * Returns a TimedSegmentList that keeps the offset and timescale. The time-shift depth and
     * period start arrive in milliseconds and are converted with C.msToUs, because
     * TimedSegmentList takes them as microseconds.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected SegmentBase.SegmentList buildSegmentList(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long availabilityTimeOffset, List<RangedUri> mediaSegments, long timeShiftBufferDepthMs, long periodStartUnixTimeMs) {
        return new TimedSegmentList(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityTimeOffset, mediaSegments, C.msToUs(timeShiftBufferDepthMs), C.msToUs(periodStartUnixTimeMs));
    }

    /**
     * Same as buildSegmentList, but for SegmentTemplate: it keeps the offset and timescale and
     * converts the two millisecond values to microseconds.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long availabilityTimeOffset, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long timeShiftBufferDepthMs, long periodStartUnixTimeMs) {
        return new TimedSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration, segmentTimeline, availabilityTimeOffset, initializationTemplate, mediaTemplate, C.msToUs(timeShiftBufferDepthMs), C.msToUs(periodStartUnixTimeMs));
    }

    /**
     * Takes the offset from the current OffsetState scope, not from a parameter, so the result
     * depends on which scope is open at the call. While parseSegmentBase's scope is open, that
     * includes the SegmentBase element's own attribute.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected SegmentBase.SingleSegmentBase buildSingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long indexStart, long indexLength) {
        return new TimedSingleSegmentBase(initialization, timescale, presentationTimeOffset, indexStart, indexLength, this.offsetState.getOffset());
    }

    /**
     * Opens an offset scope for the AdaptationSet, so offsets set by its BaseURL or segment
     * elements disappear when it ends and never reach sibling adaptation sets. The reference-time
     * and timescale fields are reset first. There is no finally block: if the base call throws,
     * the scope stays open until the next parse() replaces the OffsetState.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected AdaptationSet parseAdaptationSet(XmlPullParser xmlPullParser, List<BaseUrl> parentBaseUrls, SegmentBase segmentBase, long periodStartUnixTimeMs, long periodDurationMs, long baseUrlAvailabilityTimeOffsetUs, long segmentBaseAvailabilityTimeOffsetUs, long timeShiftBufferDepthMs, boolean dvbProfileDeclared) throws IOException, XmlPullParserException {
        this.adaptationReferenceTime = null;
        this.timescale = null;
        this.offsetState.pushScope();
        AdaptationSet parseAdaptationSet = super.parseAdaptationSet(xmlPullParser, parentBaseUrls, segmentBase, periodStartUnixTimeMs, periodDurationMs, baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs, timeShiftBufferDepthMs, dvbProfileDeclared);
        this.offsetState.popScope();
        return parseAdaptationSet;
    }

    /**
     * Saves an AdaptationSet-level ProducerReferenceTime for buildAdaptationSet; a later one
     * replaces it, and an incomplete one resets the field to null. Other children go to the base
     * handling.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected void parseAdaptationSetChild(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if (XmlPullParserUtil.isStartTag(xmlPullParser, "ProducerReferenceTime")) {
            this.adaptationReferenceTime = parseReferenceTime(xmlPullParser);
        } else {
            super.parseAdaptationSetChild(xmlPullParser);
        }
    }

    /**
     * Writes the offset into the enclosing element's scope instead of opening a new one, so a
     * BaseURL's availabilityTimeOffset applies to its parent element, its later children and its
     * later siblings. Without the attribute, the inherited value stays. At MPD level this writes
     * the root scope, because no scope is pushed for the MPD element.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected List<BaseUrl> parseBaseUrl(XmlPullParser xmlPullParser, List<BaseUrl> parentBaseUrls, boolean dvbProfileDeclared) throws IOException, XmlPullParserException {
        this.offsetState.setOffset(parseAvailabilityTimeOffset(xmlPullParser, this.offsetState.getOffset()));
        return super.parseBaseUrl(xmlPullParser, parentBaseUrls, dvbProfileDeclared);
    }

    /**
     * Opens a scope per Period, so period-level offsets do not leak into the next period.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected Pair<Period, Long> parsePeriod(XmlPullParser xmlPullParser, List<BaseUrl> parentBaseUrls, long defaultStartMs, long baseUrlAvailabilityTimeOffsetUs, long availabilityStartTime, long timeShiftBufferDepthMs, boolean dvbProfileDeclared) throws IOException, XmlPullParserException {
        this.offsetState.pushScope();
        Pair<Period, Long> parsePeriod = super.parsePeriod(xmlPullParser, parentBaseUrls, defaultStartMs, baseUrlAvailabilityTimeOffsetUs, availabilityStartTime, timeShiftBufferDepthMs, dvbProfileDeclared);
        this.offsetState.popScope();
        return parsePeriod;
    }

    /**
     * Parses through the base parser, then records the Representation scope's offset and any
     * ProducerReferenceTime found inside it in a TimedRepresentationInfo for buildRepresentation.
     * The field is cleared first so a reference time from an earlier representation is not carried
     * over.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected DashManifestParser.RepresentationInfo parseRepresentation(XmlPullParser xmlPullParser, List<BaseUrl> parentBaseUrls, String adaptationSetMimeType, String adaptationSetCodecs, String adaptationSetSupplementalCodecs, String adaptationSetSupplementalProfiles, int adaptationSetWidth, int adaptationSetHeight, float adaptationSetFrameRate, int adaptationSetAudioChannels, int adaptationSetAudioSamplingRate, String adaptationSetLanguage, List<Descriptor> adaptationSetRoleDescriptors, List<Descriptor> adaptationSetAccessibilityDescriptors, List<Descriptor> adaptationSetEssentialProperties, List<Descriptor> adaptationSetSupplementalProperties, SegmentBase segmentBase, long periodStartUnixTimeMs, long periodDurationMs, long baseUrlAvailabilityTimeOffsetUs, long segmentBaseAvailabilityTimeOffsetUs, long timeShiftBufferDepthMs, boolean dvbProfileDeclared) throws IOException, XmlPullParserException {
        this.representationReferenceTime = null;
        this.offsetState.pushScope();
        // The super call is evaluated before getOffset in this argument list, and both run before
        // popScope below. The recorded value therefore includes offsets set inside the
        // Representation; after the pop it would be the adaptation set's.
        TimedRepresentationInfo timedRepresentationInfo = new TimedRepresentationInfo(super.parseRepresentation(xmlPullParser, parentBaseUrls, adaptationSetMimeType, adaptationSetCodecs, adaptationSetSupplementalCodecs, adaptationSetSupplementalProfiles, adaptationSetWidth, adaptationSetHeight, adaptationSetFrameRate, adaptationSetAudioChannels, adaptationSetAudioSamplingRate, adaptationSetLanguage, adaptationSetRoleDescriptors, adaptationSetAccessibilityDescriptors, adaptationSetEssentialProperties, adaptationSetSupplementalProperties, segmentBase, periodStartUnixTimeMs, periodDurationMs, baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs, timeShiftBufferDepthMs, dvbProfileDeclared), this.offsetState.getOffset());
        timedRepresentationInfo.referenceTime = this.representationReferenceTime;
        this.offsetState.popScope();
        return timedRepresentationInfo;
    }

    /**
     * The null check comes first because value.equals would throw on null. Both spellings map to
     * the forced-subtitle flag; everything else goes to the base mapping.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected int parseRoleFlagsFromDashRoleScheme(String value) {
        if (value == null) {
            return super.parseRoleFlagsFromDashRoleScheme(value);
        }
        if (value.equals("forced_subtitle") || value.equals("forced-subtitle")) {
            // role flag for forced subtitles
            return 1048576;
        }
        return super.parseRoleFlagsFromDashRoleScheme(value);
    }

    /**
     * Opens a scope for the SegmentBase element. Attributes can only be read while the parser is
     * on the start tag, so its availabilityTimeOffset is applied before the base parse. Offset
     * reads during that parse see it, and the pop afterwards hides it from siblings.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected SegmentBase.SingleSegmentBase parseSegmentBase(XmlPullParser xmlPullParser, SegmentBase.SingleSegmentBase parent) throws IOException, XmlPullParserException {
        this.offsetState.pushScope();
        this.offsetState.setOffset(parseAvailabilityTimeOffset(xmlPullParser, this.offsetState.getOffset()));
        SegmentBase.SingleSegmentBase parseSegmentBase = super.parseSegmentBase(xmlPullParser, parent);
        this.offsetState.popScope();
        return parseSegmentBase;
    }

    /**
     * Same scoping as parseSegmentBase, for a SegmentList element.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected SegmentBase.SegmentList parseSegmentList(XmlPullParser xmlPullParser, SegmentBase.SegmentList parent, long periodStartUnixTimeMs, long periodDurationMs, long baseUrlAvailabilityTimeOffsetUs, long segmentBaseAvailabilityTimeOffsetUs, long timeShiftBufferDepthMs) throws IOException, XmlPullParserException {
        this.offsetState.pushScope();
        this.offsetState.setOffset(parseAvailabilityTimeOffset(xmlPullParser, this.offsetState.getOffset()));
        SegmentBase.SegmentList parseSegmentList = super.parseSegmentList(xmlPullParser, parent, periodStartUnixTimeMs, periodDurationMs, baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs, timeShiftBufferDepthMs);
        this.offsetState.popScope();
        return parseSegmentList;
    }

    /**
     * Same scoping as parseSegmentBase, for a SegmentTemplate element.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser
    protected SegmentBase.SegmentTemplate parseSegmentTemplate(XmlPullParser xmlPullParser, SegmentBase.SegmentTemplate parent, List<Descriptor> adaptationSetSupplementalProperties, long periodDurationMs, long baseUrlAvailabilityTimeOffsetUs, long segmentBaseAvailabilityTimeOffsetUs, long timeShiftBufferDepthMs, long periodStartUnixTimeMs) throws IOException, XmlPullParserException {
        this.offsetState.pushScope();
        this.offsetState.setOffset(parseAvailabilityTimeOffset(xmlPullParser, this.offsetState.getOffset()));
        SegmentBase.SegmentTemplate parseSegmentTemplate = super.parseSegmentTemplate(xmlPullParser, parent, adaptationSetSupplementalProperties, periodDurationMs, baseUrlAvailabilityTimeOffsetUs, segmentBaseAvailabilityTimeOffsetUs, timeShiftBufferDepthMs, periodStartUnixTimeMs);
        this.offsetState.popScope();
        return parseSegmentTemplate;
    }

    /**
     * Replaces the offset state with a fresh root scope holding C.TIME_UNSET, so no scope from a
     * previous or aborted parse carries over.
     */
    @Override // com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser, com.bitmovin.media3.exoplayer.upstream.ParsingLoadable.Parser
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        this.offsetState = new OffsetState();
        this.offsetState.setOffset(C.TIME_UNSET);
        return super.parse(uri, inputStream);
    }

    /**
     * Pairs parsed attributes with a timescale and returns null if either is missing. A
     * ProducerReferenceTime whose representations report no timescale is therefore dropped.
     */
    private ProducerReferenceTime buildReferenceTime(ProducerReferenceTimeInfo2 producerReferenceTimeInfo2, Long timescale) {
        if (producerReferenceTimeInfo2 == null || timescale == null) {
            return null;
        }
        return new ProducerReferenceTime(producerReferenceTimeInfo2, timescale.longValue());
    }

    /**
     * Only segment bases implementing SegmentTimingInfo expose a timescale here; any other base
     * gives null.
     */
    private Long extractTimescale(DashManifestParser.RepresentationInfo representationInfo) {
        if (representationInfo.segmentBase instanceof SegmentTimingInfo) {
            return Long.valueOf(((SegmentTimingInfo) representationInfo.segmentBase).getTimescale());
        }
        return null;
    }

    // Turns a 32-character hex key id into the hyphenated UUID form (8-4-4-4-12).
    private String insertUuidHyphens(String value) {
        // A value that already contains a hyphen is treated as formatted and returned unchanged.
        if (value == null) {
            return null;
        }
        if (value.contains("-")) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value);
        int position = 0;
        // Covers the first four groups. position moves by the group length plus one for the hyphen
        // just inserted, so hyphens go in at indices 8, 13, 18 and 23.
        for (int group = 1; group < uuidGroupSizes.length; group++) {
            position += uuidGroupSizes[group - 1];
            sb.insert(position, '-');
            position++;
        }
        return sb.toString();
    }

    /**
     * Returns the element's availabilityTimeOffset in microseconds, or defaultValue (the inherited
     * offset) when the attribute is absent; for example, "0.5" gives 500000.
     */
    private static long parseAvailabilityTimeOffset(XmlPullParser xmlPullParser, long defaultValue) {
        long parseTimeAttribute = parseTimeAttribute(xmlPullParser, "availabilityTimeOffset", C.TIME_UNSET);
        return parseTimeAttribute == C.TIME_UNSET ? defaultValue : parseTimeAttribute;
    }

    // Reads an attribute given in seconds and returns it in microseconds.
    protected static long parseTimeAttribute(XmlPullParser xmlPullParser, String attributeName, long defaultValue) {
        String attributeValue = xmlPullParser.getAttributeValue(null, attributeName);
        if (attributeValue == null) {
            return defaultValue;
        }
        // Multiplies by one million and truncates toward zero, so "2.25" gives 2250000.
        // Non-numeric text makes Double.parseDouble throw NumberFormatException.
        return (long) (Double.parseDouble(attributeValue) * 1000000.0d);
    }

    // Availability time offset per nesting level of the manifest elements; each pushed scope starts with its parent's value.
    private static class OffsetState extends OffsetHolder {
        /**
         * Next deeper scope, or null when this node is the innermost; the chain grows and shrinks
         * only at its tail.
         */
        private OffsetHolder child = null;

        private OffsetState() {
            super();
        }

        /**
         * Every accessor follows the child links to the innermost scope, so the root behaves like
         * a stack of nested elements.
         */
        @Override // com.bitmovin.player.core.dash2.CustomDashManifestParser.OffsetHolder
        public long getOffset() {
            OffsetHolder offsetHolder = this.child;
            if (offsetHolder != null) {
                return offsetHolder.getOffset();
            }
            return this.offset;
        }

        /**
         * Adds a new innermost scope holding a copy of the current innermost offset, so children
         * inherit. Example: the root holds C.TIME_UNSET, setOffset(1000000) writes the root, then
         * after a push the new scope reads 1000000 until it sets its own value.
         */
        @Override // com.bitmovin.player.core.dash2.CustomDashManifestParser.OffsetHolder
        public void pushScope() {
            OffsetHolder offsetHolder = this.child;
            if (offsetHolder != null) {
                offsetHolder.pushScope();
                return;
            }
            this.child = new OffsetState();
            this.child.offset = this.offset;
        }

        /**
         * Removes the innermost scope: the innermost node returns false, and its parent drops it
         * and returns true. On a root with no child it returns false and changes nothing, so the
         * root scope is never removed and an unmatched pop has no effect.
         */
        @Override // com.bitmovin.player.core.dash2.CustomDashManifestParser.OffsetHolder
        public boolean popScope() {
            OffsetHolder offsetHolder = this.child;
            if (offsetHolder == null) {
                return false;
            }
            if (!offsetHolder.popScope()) {
                this.child = null;
            }
            return true;
        }

        /**
         * Writes only the innermost scope; outer scopes keep their values, which return after
         * popScope.
         */
        @Override // com.bitmovin.player.core.dash2.CustomDashManifestParser.OffsetHolder
        public void setOffset(long offset) {
            OffsetHolder offsetHolder = this.child;
            if (offsetHolder != null) {
                offsetHolder.setOffset(offset);
            } else {
                this.offset = offset;
            }
        }
    }

    /**
     * Node of the scope chain. offset starts as C.TIME_UNSET, and OffsetState.pushScope overwrites
     * it with the parent's value.
     */
    private static abstract class OffsetHolder {
        protected long offset = C.TIME_UNSET;

        public abstract long getOffset();

        public abstract boolean popScope();

        public abstract void pushScope();

        public abstract void setOffset(long offset);
    }

    /**
     * Representation info plus the offset in effect when its element finished parsing, and its
     * reference time.
     */
    private static class TimedRepresentationInfo extends DashManifestParser.RepresentationInfo {
        public final long availabilityTimeOffset;
        /**
         * Not final, because parseRepresentation fills it in after construction; null when no
         * complete ProducerReferenceTime was found.
         */
        public ProducerReferenceTimeInfo2 referenceTime;

        /**
         * Rebuilds the base info from its fields and adds the offset recorded at the end of the
         * Representation scope.
         */
        public TimedRepresentationInfo(DashManifestParser.RepresentationInfo representationInfo, long availabilityTimeOffset) {
            this(representationInfo.format, representationInfo.baseUrls, representationInfo.segmentBase, representationInfo.drmSchemeType, representationInfo.drmSchemeDatas, representationInfo.inbandEventStreams, representationInfo.essentialProperties, representationInfo.supplementalProperties, representationInfo.revisionId, availabilityTimeOffset);
        }

        public TimedRepresentationInfo(Format format, List<BaseUrl> baseUrls, SegmentBase segmentBase, String drmSchemeType, ArrayList<DrmInitData.SchemeData> drmSchemeDatas, ArrayList<Descriptor> inbandEventStreams, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties, long revisionId, long availabilityTimeOffset) {
            super(format, baseUrls, segmentBase, drmSchemeType, drmSchemeDatas, inbandEventStreams, essentialProperties, supplementalProperties, revisionId);
            this.availabilityTimeOffset = availabilityTimeOffset;
        }
    }
}
