/*
 * Checks the default values of a fresh player configuration's tweaks and the order in which the
 * live target latency is chosen.
 */
package com.bitmovin.player.api

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.latency.InternalLiveConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayerConfigTest {
    @Test
    fun tweaksLeftUnsetHaveTheDefaultsThatTheirSerializerLeavesOut() {
        val tweaks = PlayerConfig().tweaksConfig

        // A delta of 0.0 demands exact equality.
        assertEquals(0.2, tweaks.timeChangedInterval, 0.0)
        assertTrue(tweaks.languagePropertyNormalization)
        assertTrue(tweaks.allowChunklessPreparationForHlsStreamingAds)
        assertTrue(tweaks.parseSubtitlesDuringExtraction)
        assertTrue(tweaks.enableHlsInterstitials)
        assertFalse(tweaks.discardAdsWhileCasting)
        assertNull(tweaks.enableMainContentDecodingDuringAds)
        assertEquals(BandwidthMeterType.Default(), tweaks.bandwidthMeterType)
        // Fourteen request types are preprocessed by default.
        assertEquals(14, tweaks.httpResponseTypesToPreprocess.size)
        assertFalse(HttpRequestType.MediaProgressive in tweaks.httpResponseTypesToPreprocess)
    }

    @Test
    fun theLiveTargetLatencyComesFromTheSourceThenLowLatencyThenTheLiveEdgeOffset() {
        // Nothing set gives null; an edge offset of 4 alone gives 4; a low-latency target of 2
        // beats that offset; and any source live config, even an empty one, overrides both and
        // gives null.
        assertNull(InternalLiveConfig(LiveConfig(), null).targetLatency)
        assertEquals(4.0, InternalLiveConfig(LiveConfig(liveEdgeOffset = 4.0), null).targetLatency!!, 0.0)
        val lowLatency = LiveConfig(liveEdgeOffset = 4.0, lowLatencyConfig = LowLatencyConfig(targetLatency = 2.0))
        assertEquals(2.0, InternalLiveConfig(lowLatency, null).targetLatency!!, 0.0)
        assertNull(InternalLiveConfig(lowLatency, SourceLiveConfig()).targetLatency)
    }
}
