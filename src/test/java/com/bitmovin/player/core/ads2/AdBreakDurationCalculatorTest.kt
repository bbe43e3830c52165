/*
 * Tests how `AdBreakDurationCalculator.resolve` joins played breaks into one replacement of
 * content. `played` builds a break at a given position with no ads, an empty buffet and an item
 * whose `replaceContentDuration` is the provider under test, and wraps them with how long the
 * break played. The three breaks each use a different provider: estimated, limited and fixed.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DurationProvider
import com.bitmovin.player.core.ads3.EstimatedDuration
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.LimitedDuration
import com.bitmovin.player.core.ads3.TrackedLinearAd
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test

class AdBreakDurationCalculatorTest {
    private fun played(at: Double, replaces: DurationProvider, played: Duration): PlayedAdBreak {
        // Break ids follow the position, so 10.0 gives "b10.0".
        val adBreak = DefaultBitmovinAdBreak("b$at", at, null, emptyList(), object : AdBuffet {
            override suspend fun next(): TrackedLinearAd? = null
        }, emptyList())
        // Only the replace-content provider differs between the breaks.
        val item = InternalAdItem(listOf(AdSourceConfig.ProgressiveSource("http://127.0.0.1/ad.mp4")), replaceContentDuration = replaces)
        return PlayedAdBreak(AdPlaybackState(item, AdSourceOrigin.Bitmovin, adBreak), adBreak, played)
    }

    @Test
    fun breaksReplaceTheContentFromTheFirstBreakWithTheirPlayedLimitedOrFixedDurations() {
        // Inputs: an estimate with 5 s played, a 4 s limit with 7 s played, and a fixed 6 s with 2
        // s played.
        val result = AdBreakDurationCalculator().resolve(
            listOf(
                played(10.0, EstimatedDuration(null), 5.seconds),
                played(12.0, LimitedDuration(4.seconds, null), 7.seconds),
                played(30.0, DurationProvider.FixedDuration(6.seconds), 2.seconds),
            ),
        )!!

        // The replacement starts at the first break's position, 10 s.
        assertEquals(10.seconds, result.replacementStartPosition)
        assertEquals(26.seconds, result.replaceDuration)
    }
}
