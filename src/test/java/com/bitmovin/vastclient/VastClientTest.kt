/*
 * Runs the VAST client end to end against a local HTTP server. Each test puts VAST documents at
 * server paths, loads a tag through an AdClient built from HttpDataSources, FixedMacros and
 * PingingTracker, and checks both the parsed result and the requests the server logged. The
 * tracker sends its pings to the same server, so error and tracking pings land in server.requests
 * beside the tag fetches. That lets a test check their order. Each test gets a fresh server and
 * client, and the server is stopped after it.
 */
package com.bitmovin.vastclient

import com.bitmovin.vastclient.internal.AdClient
import com.bitmovin.vastclient.internal.VastResponse
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.MediaFile
import com.bitmovin.vastclient.internal.model.Tracking
import com.bitmovin.vastclient.internal.model.TrackingEventTrigger
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VastClientTest {
    private val server = VastServer()
    private val url = server.url
    private val client = AdClient.create(HttpDataSources, FixedMacros, PingingTracker)

    @After
    fun stopServer() = server.close()

    /**
     * Joins the given Ad elements into one VAST 3.0 document; with no arguments it yields a VAST
     * with no ads.
     */
    private fun vast(vararg ads: String) = """<VAST version="3.0">${ads.joinToString("")}</VAST>"""

    /**
     * attributes is spliced right after the id attribute, so it must start with a space, as the
     * pod test's sequence attributes do.
     */
    private fun inlineAd(id: String, attributes: String = "") = """
        <Ad id="$id"$attributes><InLine><AdSystem>test</AdSystem><AdTitle>$id</AdTitle>
          <Impression><![CDATA[$url/impression?ad=$id]]></Impression>
          <Creatives><Creative id="c-$id"><Linear>
            <Duration>00:00:30.500</Duration>
            <TrackingEvents>
              <Tracking event="start"><![CDATA[$url/start?ad=$id]]></Tracking>
              <Tracking event="complete"><![CDATA[$url/complete?ad=$id]]></Tracking>
              <Tracking event="somethingElse"><![CDATA[$url/other]]></Tracking>
            </TrackingEvents>
            <VideoClicks><ClickThrough><![CDATA[https://advertiser.example/$id]]></ClickThrough></VideoClicks>
            <MediaFiles>
              <MediaFile delivery="progressive" type="video/mp4" width="1280" height="720" bitrate="2000"><![CDATA[$url/$id.mp4]]></MediaFile>
              <MediaFile delivery="streaming" type="application/x-mpegURL" width="1920" height="1080"><![CDATA[$url/$id.m3u8]]></MediaFile>
            </MediaFiles>
          </Linear></Creative></Creatives>
        </InLine></Ad>
    """

    /**
     * The error URL keeps the [ERRORCODE] macro for PingingTracker to fill in, and carries the ad
     * id so a test can tell which wrapper was pinged.
     */
    private fun wrapperAd(id: String, next: String, attributes: String = "") = """
        <Ad id="$id"$attributes><Wrapper><AdSystem>test</AdSystem>
          <VASTAdTagURI><![CDATA[$next]]></VASTAdTagURI>
          <Error><![CDATA[$url/error?code=[ERRORCODE]&ad=$id]]></Error>
          <Creatives><Creative><Linear><TrackingEvents>
            <Tracking event="start"><![CDATA[$url/start?ad=$id]]></Tracking>
          </TrackingEvents></Linear></Creative></Creatives>
        </Wrapper></Ad>
    """

    /**
     * Blocks the test thread on the suspend fetch with a 10-second timeout; baseErrorUrls go in as
     * the list of error URLs that are pinged besides the documents' own.
     */
    private fun load(tag: String, vararg baseErrorUrls: String) = runBlocking {
        client.vastClient.fetchAndResolve(tag, 10.seconds, baseErrorUrls.toList())
    }

    @Test
    fun aVastTagBehindAWrapperLoadsIntoTheInlineAdKeepingTheWrappersTracking() {
        server.documents["/tag"] = vast(wrapperAd("w1", "$url/inline?cb=[CACHEBUSTING]"))
        server.documents["/inline"] = vast(inlineAd("a1"))

        // If the client returns Err, the cast throws and fails the test.
        val response = (load("$url/tag?cb=[CACHEBUSTING]") as Ok<VastResponse>).value

        val bundle = response.ads.single()
        val linear = bundle.ad.creatives.single().linear!!
        assertEquals("a1", bundle.ad.id)
        // The document's 00:00:30.500 becomes 30 s plus 500 ms, so fractional seconds survive
        // parsing.
        assertEquals(30.seconds + 500.milliseconds, linear.duration)
        assertEquals("https://advertiser.example/a1", linear.clickThrough)
        // Media files keep document order, and the second has no bitrate attribute, so its bitrate
        // is null.
        assertEquals(
            listOf(
                MediaFile("$url/a1.mp4", "video/mp4", "progressive", 1280, 720, 2000),
                MediaFile("$url/a1.m3u8", "application/x-mpegURL", "streaming", 1920, 1080, null),
            ),
            linear.mediaFiles,
        )
        // The somethingElse event is absent, so an unrecognised event name is dropped instead of
        // failing the parse.
        assertEquals(
            listOf(Tracking(TrackingEventTrigger.Start, "$url/start?ad=a1"), Tracking(TrackingEventTrigger.Complete, "$url/complete?ad=a1")),
            linear.trackingEvents,
        )
        // The wrapper's own start ping stays in bundle.wrappers instead of being merged into the
        // inline ad's list.
        assertEquals(
            listOf(Tracking(TrackingEventTrigger.Start, "$url/start?ad=w1")),
            bundle.wrappers.single().creatives.single().linear!!.trackingEvents,
        )
        // Both requests went out with their macros set.
        assertEquals(listOf("/tag?cb=12345678", "/inline?cb=12345678"), server.requests)
    }

    @Test
    fun aWrapperChainPastTheLimitFailsWithTooManyWrappersPingingEachWrappersErrorUrl() {
        // w1 .. w6 each point at the next; the sixth wrapper in a row is one too many.
        for (n in 1..6) server.documents["/w$n"] = vast(wrapperAd("w$n", "$url/w${n + 1}"))
        server.documents["/w7"] = vast(inlineAd("a1"))

        val result = load("$url/w1", "$url/base?code=[ERRORCODE]")

        assertEquals(Err(Error.NoAdsError(VastError.WrapperErrorNoVastResponse)), result)
        // The base URL gets code 302 first, then w1 to w6 in chain order each get 302, and finally
        // the base URL alone gets 303.
        assertEquals(
            listOf("/base?code=302") + (1..6).map { "/error?code=302&ad=w$it" } + "/base?code=303",
            server.requests.filter { "code=" in it },
        )
        // Only w1 to w6 are fetched, so the chain stops before /w7 and its inline ad never loads.
        assertEquals((1..6).map { "/w$it" }, server.requests.filter { it.startsWith("/w") })
    }

    @Test
    fun anEmptyVastFailsWithNoAdsPingingItsErrorUrl() {
        server.documents["/empty"] = """<VAST version="3.0"><Error><![CDATA[$url/error?code=[ERRORCODE]]]></Error></VAST>"""

        val result = load("$url/empty")

        // An empty VAST yields the same error value as the overlong chain, and its own Error URL
        // is pinged with 303.
        assertEquals(Err(Error.NoAdsError(VastError.WrapperErrorNoVastResponse)), result)
        assertEquals(listOf("/empty", "/error?code=303"), server.requests)
    }

    @Test
    fun aFailedAdOfAPodGivesItsPlaceToAStandAloneAd() {
        // The pod's second ad is a wrapper whose VAST is not there.
        server.documents["/pod"] = vast(
            inlineAd("pod1", " sequence=\"1\""),
            wrapperAd("pod2", "$url/missing", " sequence=\"2\""),
            inlineAd("solo"),
        )

        val response = (load("$url/pod") as Ok<VastResponse>).value

        // Of the pod only pod1 remains, and solo, which has no sequence attribute, follows it.
        assertEquals(listOf("pod1", "solo"), response.ads.map { it.ad.id })
    }
}
