/*
 * Tests `AdScheduler2` on an `ImaTestPlayer`, which provides the store, emitter, scope, config and
 * IMA ads manager. The fake loader marks each ad LOADED as soon as it is asked to load it. The
 * fake ad playback records the position string of each ad it is given, so `played` lists the
 * breaks that actually play. `schedule` turns items into breaks through the IMA manager and hands
 * them to the scheduler. `seek` dispatches a seek request and then the new current time, idling
 * after each, so the scheduler handles them in that order.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.factories.AdComponentFactories
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.ima.ImaTestPlayer
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackSource
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.playback.SeekPosition2
import com.bitmovin.player.core.playback.SeekVisibility
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.action.CurrentTimeAction
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction
import com.bitmovin.player.core.sourcestate.action.SeekAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSchedulerTest {
    private val player = ImaTestPlayer()
    /**
     * Only `getId` answers, with "content", the id the seeks use.
     */
    private val content = fake<Source2> { name, _ -> if (name == "getId") "content" else null }
    private val sourceProvider = fake<SourceProvider> { name, args -> if (name == "getSourceById" && args[0] == "content") content else null }
    private val adSchedule = AdScheduler(player.emitter)
    private val played = mutableListOf<String>()
    private val adPlayer = fake<AdPlayback> { name, args ->
        if (name == "loadAd") played.add((args[0] as AdPlaybackState).adItemFlow.value.position)
        null
    }
    private val adLoader = fake<AdLoader> { name, args ->
        if (name == "loadAd") (args[0] as AdPlaybackState).status = AdItemState.LOADED
        null
    }
    private val reschedulingHandler = AdsReschedulingHandlerImpl(adSchedule)
    /**
     * Read only when the lazy scheduler is first built, so a test may replace it before its first
     * `schedule`.
     */
    private var seekedOverPolicy: AdItemFilter = AdItemSelector()
    private val scheduler by lazy {
        AdScheduler2(
            player.store,
            player.emitter,
            player.scope,
            player.playerConfig,
            adLoader,
            adPlayer,
            null,
            adSchedule,
            reschedulingHandler,
            AdsSchedulerImpl(adSchedule, reschedulingHandler, seekedOverPolicy),
            sourceProvider,
        )
    }

    private fun imaItem(position: String, source: AdSourceType = AdSourceType.Ima) =
        AdItem(arrayOf(AdSource(source, "http://127.0.0.1/vmap-$position.xml")), position)

    private fun schedule(vararg adItems: AdItem) {
        adItems.forEach { adItem ->
            adItem.toScheduledAdItem(player.emitter)?.let { scheduler.scheduleAd(player.imaAdsManager.createAdBreak(it)) }
        }
        player.idle()
    }

    @Test
    fun theScheduleHoldsTheBreaksInPlaybackOrderWithOffsetsResolvedAgainstTheContentDuration() {
        // Not kept; only this test creates it, before any break is scheduled.
        AdScheduleController(player.scope, adSchedule, player.emitter)

        // Six items, of which the "5" item has source type Unknown.
        schedule(imaItem("post"), imaItem("25%"), imaItem("soon"), imaItem("pre"), imaItem("00:00:10"), imaItem("5", AdSourceType.Unknown))

        // The Unknown item is missing, and "soon" comes last.
        assertEquals(listOf("pre", "00:00:10", "25%", "post", "soon"), adSchedule.schedule.value.map { it.adItemFlow.value.position })
        val changed = player.events.filterIsInstance<PlayerEvent.AdScheduleChanged>().last()
        // The "post" break sits at 120 s, the content's end, and 25% of 120 s gives 30 s; "soon"
        // has no time among the current breaks.
        assertEquals(listOf(0.0, 10.0, 30.0, 120.0), changed.currentAdBreaks.map { it.scheduleTime })
        // The count of scheduled ads excludes the Unknown item.
        assertEquals(5, player.events.filterIsInstance<PlayerEvent.AdScheduled>().last().numberOfAds)
        assertEquals(
            listOf("Cannot schedule Ads of source type UNKNOWN"),
            player.events.filterIsInstance<PlayerEvent.Error>().map { it.message },
        )
    }

    @Test
    fun seekingOverBreaksPlaysOnlyTheLastOneAndAPlayedBreakIsNotPlayedAgain() {
        // Breaks at 10, 20, 30 and 90 s, scheduled while not yet playing.
        schedule(imaItem("10"), imaItem("20"), imaItem("30"), imaItem("90"))
        player.store.dispatch(PlaybackStateAction(PlaybackState.Playing))
        player.idle()

        // Seeking from 5 to 35 s jumps over 10, 20 and 30; only 30 plays, and only the break at 90
        // is left in the schedule.
        seek(5.0, 35.0)
        assertEquals(listOf("30"), played)
        assertEquals(listOf("90"), adSchedule.schedule.value.map { it.adItemFlow.value.position })

        // Back to 0, then `Seeked` ends that seek before the next one.
        seek(35.0, 0.0)
        player.emitter.emit(PlayerEvent.Seeked())
        // Crossing 10 to 30 again plays nothing new.
        seek(0.0, 40.0)
        assertEquals(listOf("30"), played)
    }

    @Test
    fun theAdvertisingConfigsCallbackPicksTheSeekedOverBreakToPlay() {
        // The app's callback picks the first of the seeked-over items, so "10" plays instead of
        // the default "30".
        seekedOverPolicy = AdComponentFactories.createSeekOverAdsPolicy(
            player.playerConfig.copy(advertisingConfig = AdvertisingConfig(shouldPlaySeekedOverAdItems = { adItems, _ -> adItems.take(1) })),
        )
        schedule(imaItem("10"), imaItem("20"), imaItem("30"))
        player.store.dispatch(PlaybackStateAction(PlaybackState.Playing))
        player.idle()

        seek(5.0, 35.0)
        assertEquals(listOf("10"), played)
    }

    private fun seek(from: Double, to: Double) {
        // A public seek of source "content" from `from` to `to`.
        player.store.dispatch(
            SeekAction(PlaybackSource.PlaybackSeekRequest(SeekPosition2("content", from), SeekPosition2("content", to), SeekVisibility.Public, reason = PlaybackReason.Seek)),
        )
        player.idle()
        // The time moves only after the seek request is handled.
        player.store.dispatch(CurrentTimeAction(to))
        player.idle()
    }
}
