/*
 * Tests parser hooks of CustomDashManifestParser by calling them in the order a manifest parse
 * would. The same parser instance carries state from one call to the next. atStartTag positions a
 * pull parser on a named element, so each hook gets an element as it would during a real parse.
 */
package com.bitmovin.player.core.dash2;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifestParser;
import com.bitmovin.media3.exoplayer.dash.manifest.SegmentBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CustomDashManifestParserTest {
    /**
     * Warnings go to a callback that ignores them.
     */
    private final CustomDashManifestParser parser = new CustomDashManifestParser((code, message) -> { });

    private static XmlPullParser atStartTag(String xml, String name) throws Exception {
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(new StringReader(xml));
        // Advances until a start tag with the wanted name; that element must be present in the
        // XML.
        while (xpp.next() != XmlPullParser.START_TAG || !xpp.getName().equals(name)) {
            // Moves on to the element that the parser is handed at.
        }
        return xpp;
    }

    @Test
    public void anAdaptationSetsProducerReferenceTimeIsInSecondsOfItsRepresentationsTimescale() throws Exception {
        // The ProducerReferenceTime parsed here is kept by the parser and used when the adaptation
        // set is built below.
        parser.parseAdaptationSetChild(atStartTag("<AdaptationSet><ProducerReferenceTime id=\"7\" type=\"captured\""
                + " wallClockTime=\"2024-05-01T10:00:00Z\" presentationTime=\"180000\"><UTCTiming"
                + " schemeIdUri=\"urn:mpeg:dash:utc:http-iso:2014\" value=\"http://127.0.0.1/time\"/>"
                + "</ProducerReferenceTime></AdaptationSet>", "ProducerReferenceTime"));
        // The template's timescale of 90000 is what converts the presentation time into seconds.
        SegmentBase template = parser.buildSegmentTemplate(null, 90000, 0, 1, C.INDEX_UNSET, 0, null, C.TIME_UNSET,
                null, null, C.TIME_UNSET, 0);
        parser.buildRepresentation(new DashManifestParser.RepresentationInfo(null, Collections.emptyList(), template,
                null, new ArrayList<>(), new ArrayList<>(), Collections.emptyList(), Collections.emptyList(), 0),
                null, Collections.emptyList(), null, new ArrayList<>(), new ArrayList<>());

        ProducerReferenceTime referenceTime = ((AdaptationSetWithReferenceTime) parser.buildAdaptationSet(0,
                C.TRACK_TYPE_VIDEO, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList())).getReferenceTime();

        assertEquals("7", referenceTime.getId());
        // The wall-clock time is held as epoch milliseconds.
        assertEquals(1_714_557_600_000L, referenceTime.getWallClockTime());
        // 180000 divided by the 90000 timescale gives 2.0 seconds.
        assertEquals(2.0, referenceTime.getPresentationTime(), 0);
    }

    @Test
    public void aSingleSegmentBaseTakesTheAvailabilityTimeOffsetOfItsBaseUrl() throws Exception {
        // The BaseURL's availability offset is kept and applied to the segment base built next.
        parser.parseBaseUrl(atStartTag("<Period><BaseURL availabilityTimeOffset=\"2.5\">http://127.0.0.1/</BaseURL>"
                + "</Period>", "BaseURL"), Collections.emptyList(), false);

        TimedSingleSegmentBase segmentBase = (TimedSingleSegmentBase) parser.buildSingleSegmentBase(null, 48000, 0, 0,
                100);

        // 2.5 seconds are stored as 2,500,000 microseconds.
        assertEquals(2_500_000, segmentBase.getAvailabilityTimeOffset());
        assertEquals(48000, segmentBase.getTimescale());
    }
}
