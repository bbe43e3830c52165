/*
 * Runs SequentialAdBreakPlayer over a scripted AdPlayback and buffet to show how a failing ad is
 * replaced and how the break's played duration is summed. The fake playback answers each play call
 * at once through its result callback. The event sink records member names with any warning codes,
 * and the progress listener collects break states.
 */
package com.bitmovin.player.core.ads4

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.adevent.AdBreakState
import com.bitmovin.player.core.adevent.AdEventChannel
import com.bitmovin.player.core.adevent.ProgressListener
import com.bitmovin.player.core.adplayback.AdBuffet
import com.bitmovin.player.core.ads.AdPlaybackState
import com.bitmovin.player.core.ads.AdSourceOrigin
import com.bitmovin.player.core.ads2.AdEventSink
import com.bitmovin.player.core.ads2.AdPlayResult
import com.bitmovin.player.core.ads2.AdPlayback
import com.bitmovin.player.core.ads2.DefaultBitmovinAdBreak
import com.bitmovin.player.core.ads3.AdSourceConfig
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.InternalAdItem
import com.bitmovin.player.core.ads3.TrackedLinearAd
import com.bitmovin.player.core.fake
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SequentialAdBreakPlayerTest {
    private val failing = DefaultLinearAd(duration = 10.0, id = "failing")
    private val fallback = DefaultLinearAd(duration = 4.0, id = "fallback")
    private val second = DefaultLinearAd(duration = 6.0, id = "second")
    private val error = PlayerEvent.Error(PlayerErrorCode.General, "no media")
    private val calls = mutableListOf<String>()

    @Test
    fun anAdThatFailsBeforePlayingIsReplacedFromTheBuffetAndThePlayoutsAddUp() {
        // Calls the third argument, the result callback, synchronously: the failing ad asks for a
        // fallback with the error, and every other ad reports its full duration as played.
        val playback = fake<AdPlayback> { name, args ->
            if (name == "play") {
                val ad = args[0] as TrackedLinearAd
                calls.add("play ${ad.id}")
                @Suppress("UNCHECKED_CAST")
                (args[2] as (AdPlayResult) -> Unit)(
                    if (ad === failing) AdPlayResult.FallbackRequest(error) else AdPlayResult.Played(ad.duration),
                )
            }
            null
        }
        // Hands out fallback once and then null, so a second failure would get no replacement.
        val buffet = object : AdBuffet {
            private var ads = mutableListOf<TrackedLinearAd>(fallback)
            override suspend fun next() = ads.removeFirstOrNull()
        }
        // Records each call's member name, followed by any PlayerWarningCode among its arguments.
        val events = fake<AdEventSink> { name, args ->
            calls.add(name + args.filterIsInstance<PlayerWarningCode>().joinToString { " $it" })
            null
        }
        val adBreak = DefaultBitmovinAdBreak("break", 0.0, null, listOf(failing, second), buffet, emptyList())
        val item = AdPlaybackState(InternalAdItem(listOf(AdSourceConfig.BitmovinAdSource("http://127.0.0.1/vast.xml"))), AdSourceOrigin.Bitmovin, adBreak)
        val breakStates = mutableListOf<AdBreakState>()

        // playAdBreak suspends, so it runs inside runBlocking.
        val result = runBlocking {
            SequentialAdBreakPlayer(playback, events, AdEventChannel(), ProgressListener { breakStates.add(it) })
                .playAdBreak(AdBreakSession(item, adBreak))
        }

        // 10.0 is fallback's 4 plus second's 6; failing's own 10 seconds are not counted because
        // it never played.
        assertEquals(AdBreakPlaybackResult(10.0), result)
        // The warning comes between the failing ad and its replacement, and the replacement plays
        // before the break's next ad.
        assertEquals(
            listOf("onAdBreakChanged", "play failing", "onWarning AdvertisingGeneral", "play fallback", "play second", "onAdBreakFinished"),
            calls,
        )
        assertEquals(listOf(AdBreakState.AdBreakStarted(adBreak), AdBreakState.AdBreakFinished(adBreak)), breakStates)
        // Once the break has finished, the item holds no current ad.
        assertEquals(null, item.ad)
    }
}
