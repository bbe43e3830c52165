/*
 * Tests the ad-creative-signaling mapping preset. The preset reads signaling JSON either from an
 * asset list's custom attributes or from an interstitial's attribute, and it fills a
 * DefaultInterstitialAttributeMappingRegistry with the click-through URL and tracking events. Both
 * tests use one signaling document with a single linear payload.
 */
package com.bitmovin.player.core.interstitial2

import android.util.Base64
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData
import com.bitmovin.player.api.advertising.interstitials.tracking.CustomAttributesMappingPresets
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEventTrigger
import com.bitmovin.player.core.adevent.Threshold
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.interstitialasset.InterstitialAssetList
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdCreativeSignalingTest {
    /**
     * The tracking list holds an impression, a progress at offset 5.0 with two URLs, a
     * clickTracking entry and an entry of unknown type; the unknown entry produces no event, and
     * each URL becomes its own event.
     */
    private val signaling = """{"version":2,"type":"org.iab.adsignal","payload":[{"type":"linear","start":0,
        "duration":15,"identifiers":[],"clickThrough":"https://ads.example/click",
        "tracking":[{"type":"impression","urls":["https://ads.example/imp"]},
        {"type":"progress","offset":5.0,"urls":["https://ads.example/p5","https://ads.example/p5b"]},
        {"type":"clickTracking","urls":["https://ads.example/clk"]},{"type":"unknown","urls":["x"]}]}]}"""

    @Test
    fun theSignalingOfAnAssetListResponseBecomesItsClickThroughAndTrackingEvents() {
        val response = """{"ASSETS":[{"URI":"https://ads.example/ad.m3u8","DURATION":15.0}],
            "X-AD-CREATIVE-SIGNALING":$signaling}"""
        // The asset list loader's JSON skips the keys that it does not know.
        val assetList = Json { ignoreUnknownKeys = true }.decodeFromString<InterstitialAssetList>(response)
        val registry = DefaultInterstitialAttributeMappingRegistry()

        CustomAttributesMappingPresets.adCreativeSignaling
            .handleInterstitialMapping(InterstitialMappingData.AssetList(assetList.customAttributes), registry)

        assertEquals("https://ads.example/click", registry.clickThroughUrl)
        // Four events come out in order: the impression, then two Progress events at
        // Threshold.Time(5.0), then the click. Impression and click have no threshold.
        assertEquals(
            listOf(
                TrackingEvent2.Impression("https://ads.example/imp", null),
                TrackingEvent2.Progress("https://ads.example/p5", Threshold.Time(5.0)),
                TrackingEvent2.Progress("https://ads.example/p5b", Threshold.Time(5.0)),
                TrackingEvent2.Click("https://ads.example/clk", null),
            ),
            registry.tracking.eventsByTrigger.toTrackingEvents(),
        )
    }

    @Test
    fun anInterstitialsSignalingIsBase64AndPlainJsonThereMapsNothing() {
        val registry = DefaultInterstitialAttributeMappingRegistry()
        // NO_WRAP keeps the whole encoding on one line with no line breaks.
        val encoded = Base64.encodeToString(signaling.toByteArray(), Base64.NO_WRAP)

        // Plain JSON in an interstitial attribute maps nothing: the click-through stays null and
        // there are no tracking triggers.
        CustomAttributesMappingPresets.adCreativeSignaling.handleInterstitialMapping(
            InterstitialMappingData.Interstitial("break-1", mapOf("X-AD-CREATIVE-SIGNALING" to signaling)),
            registry,
        )
        assertNull(registry.clickThroughUrl)
        assertTrue(registry.tracking.eventsByTrigger.isEmpty())

        // The same registry then gets the Base64 value, which does map, and the Clicked trigger
        // gets one event.
        CustomAttributesMappingPresets.adCreativeSignaling.handleInterstitialMapping(
            InterstitialMappingData.Interstitial("break-1", mapOf("X-AD-CREATIVE-SIGNALING" to encoded)),
            registry,
        )
        assertEquals("https://ads.example/click", registry.clickThroughUrl)
        assertEquals(1, registry.tracking.trackingEvents(InterstitialTrackingEventTrigger.Clicked).size)
    }
}
