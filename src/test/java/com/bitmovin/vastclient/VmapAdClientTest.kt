/*
 * Checks AdClient.fetchAndResolve on a URL that may hold either VMAP or VAST. A VMAP comes back as
 * a VmapResponse whose breaks keep their ids, offsets, types, tracking and sources. A VAST comes
 * back as a VastResponse, and a failed fetch comes back as an Err tagged with a VMAP error. The
 * VMAP path only parses breaks, so the test loads each break's VAST itself through
 * client.vastClient, by tag URI or from inline data.
 */
package com.bitmovin.vastclient

import com.bitmovin.vastclient.internal.AdClient
import com.bitmovin.vastclient.internal.AdClientResponse
import com.bitmovin.vastclient.internal.VastResponse
import com.bitmovin.vastclient.internal.VmapResponse
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.deficiency.VmapError
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.vmap.model.AdBreakTimeOffset
import com.bitmovin.vastclient.internal.vmap.model.AdBreakType
import com.bitmovin.vastclient.internal.vmap.model.TemplateType
import com.bitmovin.vastclient.internal.vmap.model.TrackingEvent
import com.bitmovin.vastclient.internal.vmap.model.TrackingEventTrigger
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VmapAdClientTest {
    private val server = VastServer()
    private val url = server.url
    private val client = AdClient.create(HttpDataSources, FixedMacros, PingingTracker)

    @After
    fun stopServer() = server.close()

    /**
     * A minimal VAST 4.0 inline ad with one 15-second linear creative whose single media URL ends
     * in the ad id, so a result shows which document was resolved.
     */
    private fun vast(id: String) = """
        <VAST version="4.0"><Ad id="$id"><InLine><AdSystem>test</AdSystem><AdTitle>$id</AdTitle>
          <Creatives><Creative><Linear><Duration>00:00:15</Duration>
            <MediaFiles><MediaFile delivery="progressive" type="video/mp4"><![CDATA[$url/$id.mp4]]></MediaFile></MediaFiles>
          </Linear></Creative></Creatives>
        </InLine></Ad></VAST>
    """

    private fun fetch(adUrl: String) = runBlocking { client.fetchAndResolve(adUrl, 10.seconds) }

    @Test
    fun aVmapUrlLoadsIntoAdBreaksWithTheirTimeOffsetsAndTheVastOfEachBreak() {
        server.documents["/pre"] = vast("pre")
        server.documents["/post"] = vast("post")
        server.documents["/vmap"] = """
            <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
              <vmap:AdBreak timeOffset="start" breakType="linear" breakId="preroll">
                <vmap:AdSource id="pre-source"><vmap:AdTagURI templateType="vast3"><![CDATA[$url/pre]]></vmap:AdTagURI></vmap:AdSource>
                <vmap:TrackingEvents><vmap:Tracking event="breakStart"><![CDATA[$url/break-start]]></vmap:Tracking></vmap:TrackingEvents>
              </vmap:AdBreak>
              <vmap:AdBreak timeOffset="00:10:30.500" breakType="linear,nonlinear" breakId="midroll">
                <vmap:AdSource><vmap:VASTAdData>${vast("mid")}</vmap:VASTAdData></vmap:AdSource>
              </vmap:AdBreak>
              <vmap:AdBreak timeOffset="75%" breakType="display" breakId="display">
                <vmap:AdSource><vmap:AdTagURI templateType="proprietary"><![CDATA[$url/banner]]></vmap:AdTagURI></vmap:AdSource>
              </vmap:AdBreak>
              <vmap:AdBreak timeOffset="end" breakType="linear" breakId="postroll">
                <vmap:AdSource><vmap:AdTagURI templateType="vast4"><![CDATA[$url/post]]></vmap:AdTagURI></vmap:AdSource>
              </vmap:AdBreak>
            </vmap:VMAP>
        """.trimIndent()

        val breaks = ((fetch("$url/vmap?t=[TIMESTAMP]") as Ok<AdClientResponse>).value as VmapResponse).adBreaks

        // Only the VMAP is requested, with [TIMESTAMP] filled in by FixedMacros.replaceAdManifest;
        // the breaks' tag URIs are not fetched here.
        assertEquals(listOf("/vmap?t=2026-12-16T13:30:00.000Z"), server.requests)
        assertEquals(listOf("preroll", "midroll", "display", "postroll"), breaks.map { it.breakId })
        // start maps to Start, 00:10:30.500 to 10 min 30.5 s from content start, 75% to the
        // fraction 0.75, and end to End.
        assertEquals(
            listOf(
                AdBreakTimeOffset.Start,
                AdBreakTimeOffset.RelativeToMainContentStart(10.minutes + 30.seconds + 500.milliseconds),
                AdBreakTimeOffset.Percentage(0.75),
                AdBreakTimeOffset.End,
            ),
            breaks.map { it.timeOffset },
        )
        // The comma list linear,nonlinear becomes two break types in that order.
        assertEquals(listOf(AdBreakType.Linear, AdBreakType.NonLinear), breaks[1].allowedBreakTypes)
        assertEquals(listOf(TrackingEvent(TrackingEventTrigger.BreakStart, "$url/break-start")), breaks[0].trackingEvents)
        // An unknown templateType is kept as Other with its raw text instead of being rejected.
        assertEquals(TemplateType.Other("proprietary"), breaks[2].source!!.adTagUri!!.templateType)
        // The VAST of each linear break: loaded from its tag, or given inline.
        val vastOfBreaks = runBlocking {
            // The display break is skipped: its proprietary tag is not VAST, and /banner has no
            // document on the server.
            listOf(breaks[0], breaks[1], breaks[3]).map { adBreak ->
                val source = adBreak.source!!
                // A break with a tag URI is fetched with no extra error URLs; the midroll instead
                // has its inline VASTAdData resolved, with the runBlocking scope passed as this.
                val response = source.adTagUri?.let { client.vastClient.fetchAndResolve(it.uri, 10.seconds, emptyList()) }
                    ?: client.vastClient.resolve(source.vastAdData!!, 10.seconds, this)
                (response as Ok<VastResponse>).value.ads.single().ad.creatives.single().linear!!.mediaFiles.single().url
            }
        }
        assertEquals(listOf("$url/pre.mp4", "$url/mid.mp4", "$url/post.mp4"), vastOfBreaks)
    }

    @Test
    fun aVastDocumentAtTheAdUrlIsResolvedAsVast() {
        server.documents["/ad"] = vast("a1")

        val response = (fetch("$url/ad") as Ok<AdClientResponse>).value as VastResponse

        assertEquals(listOf("a1"), response.ads.map { it.ad.id })
    }

    @Test
    fun aRefusedAdUrlIsAVmapRetrievalError() {
        val result = fetch("$url/missing")

        // The 404 keeps HttpDataSources' status and message but is tagged as a VMAP retrieval
        // error, though the document's kind was never known.
        assertEquals(Err(Error.NetworkError("Not Found", 404, VmapError.AdResponseRetrievalError)), result)
        // The reported ad error code comes from the VmapError tag, not from the HTTP status.
        assertEquals(1008, (result as Err<Error>).error.adErrorCode.errorCode)
    }
}
