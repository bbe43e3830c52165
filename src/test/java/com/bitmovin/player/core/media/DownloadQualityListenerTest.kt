/*
 * Drives a DownloadQualityListener for source s1 with engine downstream-format callbacks and
 * checks both the store and the emitted events. The store is seeded with one available quality for
 * period p0 of item. The emitter proxy records each VideoDownloadQualityChanged as old id to new
 * id. The listener is then fed the known format twice, then an unknown one, then a dispose, then
 * the known format again.
 */
package com.bitmovin.player.core.media

import android.util.Pair
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.exoplayer.source.MediaLoadData
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.DefaultSourceStore
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadQualityListenerTest {
    private val hd = VideoQuality("hd", "720p", 2_000_000, null, 25f, 1280, 720)

    @Test
    fun aNewDownstreamFormatOfThePeriodIsStoredAndAnnouncedOnceUntilDisposed() {
        val store = DefaultSourceStore(DefaultPlayerStore(), SourceState("s1"))
        // The test expects a format whose id is not in this list to map to no quality.
        store.dispatch(SourceAction.AvailableVideoQualitiesAction("s1", CombinedPeriodId.create("item", "p0"), listOf(hd)))
        val events = mutableListOf<String>()
        val listener = DownloadQualityListener("s1", store, fake<EventEmitter> { _, args ->
            val event = args[0] as Event
            if (event is SourceEvent.VideoDownloadQualityChanged) events.add("${event.oldVideoQuality?.id} -> ${event.newVideoQuality?.id}")
            null
        })
        // The engine names the period of a playlist item by the pair of the item's and the period's uids.
        val periodId = MediaSource.MediaPeriodId(Pair("item", "p0"))
        val hdLoad = MediaLoadData(C.TRACK_TYPE_VIDEO, Format.Builder().setId("hd").build())

        listener.onDownstreamFormatChanged(0, periodId, hdLoad)
        // Repeating the same format emits nothing, which is why only one null -> hd entry appears.
        listener.onDownstreamFormatChanged(0, periodId, hdLoad)
        // An id with no listed quality sets the stored quality to null and emits hd -> null.
        listener.onDownstreamFormatChanged(0, periodId, MediaLoadData(C.TRACK_TYPE_VIDEO, Format.Builder().setId("unknown").build()))
        listener.dispose()
        // After dispose this call changes nothing, so neither the event list nor the stored null
        // moves.
        listener.onDownstreamFormatChanged(0, periodId, hdLoad)

        assertEquals(listOf("null -> hd", "hd -> null"), events)
        assertNull(store.sourceState.videoDownloadQuality.value)
    }
}
