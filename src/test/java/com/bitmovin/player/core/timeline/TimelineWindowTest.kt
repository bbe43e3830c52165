package com.bitmovin.player.core.timeline

import android.os.Looper
import android.os.SystemClock
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.exoplayer.hls.HlsManifest
import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.WindowsTimeline
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.mediasource.WindowOptionsTimeline
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.DefaultSourceStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.time.TimeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimelineWindowTest {
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val nowMs = 2_000_000_000L

    /**
     * A live HLS window of [durationS] seconds of source s1, starting [startS] seconds before now
     * and playing from [positionS]; its playlist has 6 s segments and the given hold back.
     */
    private fun liveWindow(durationS: Long = 90, startS: Long = 100, positionS: Long = 80, holdBackUs: Long = C.TIME_UNSET): Timeline.Window.() -> Unit = {
        mediaItem = MediaItem("s1")
        liveConfiguration = MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(30_000).build()
        manifest = HlsManifest(HlsMediaPlaylist(0, 6_000_000, C.TIME_UNSET, HlsMediaPlaylist.ServerControl(holdBackUs, C.TIME_UNSET)))
        durationUs = durationS * 1_000_000
        defaultPositionUs = positionS * 1_000_000
        elapsedRealtimeEpochOffsetMs = nowMs - SystemClock.elapsedRealtime()
        windowStartTimeMs = nowMs - startS * 1000
    }

    private fun window(options: SourceOptions, fill: Timeline.Window.() -> Unit) =
        WindowOptionsTimeline(WindowsTimeline(fill), options).getWindow(0, Timeline.Window())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theLiveEdgeAndStartOfAWindowFollowItsHoldBackAndTheSourcesStartOffset() {
        // The live edge lies three segments, or the playlist's hold back, before the window's end.
        assertEquals(72_000L, window(SourceOptions(), liveWindow()).bitmovinLiveEdgeMs)
        assertEquals(81_000L, window(SourceOptions(), liveWindow(holdBackUs = 9_000_000)).bitmovinLiveEdgeMs)
        // A live window's start offset counts from its live edge; past the end, it stops at the end.
        assertEquals(62_000_000L, window(SourceOptions(-10.0), liveWindow()).defaultPositionUs)
        assertEquals(90_000_000L, window(SourceOptions(30.0), liveWindow()).defaultPositionUs)
        assertEquals(5_000_000L, window(SourceOptions(5.0, TimelineReferencePoint.Start), liveWindow()).defaultPositionUs)
        // Another window's counts from its start; without a duration it is not applied.
        val onDemand: Timeline.Window.() -> Unit = { durationUs = 60_000_000 }
        assertEquals(10_000_000L, window(SourceOptions(10.0), onDemand).defaultPositionUs)
        assertEquals(C.TIME_UNSET, window(SourceOptions(10.0), onDemand).bitmovinLiveEdgeUs)
        assertEquals(0L, window(SourceOptions(10.0)) { }.defaultPositionUs)

        val live = WindowMapper.mapWindow(window(SourceOptions(-10.0), liveWindow())) as LiveWindowInformation2
        assertEquals(nowMs - 100_000, live.windowStartTime)
        assertEquals(72_000L, live.suggestedLiveEdgeInWindow)
        assertEquals(62_000L, live.startPositionInWindow)
        assertEquals(30_000L, live.mediaTargetLatency)
        assertTrue(live.manifest is StreamManifest.HlsManifestValue)
        assertTrue(WindowMapper.mapWindow(window(SourceOptions(), onDemand)) is VodWindowInformation)
    }

    @Test
    fun theDvrWindowReachesBackFromTheLiveEdgeAtTheTargetLatency() {
        fun trackerOf(live: SourceLiveConfig?, playbackConfig: PlaybackConfig = PlaybackConfig(), fill: Timeline.Window.() -> Unit): Pair<LiveTimeShiftTracker, SourceState> {
            val config = SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls, liveConfig = live)
            val store = DefaultSourceStore(DefaultPlayerStore(), SourceState("s1", config, PlayerConfig()))
            val exoPlayer = fake<com.bitmovin.player.core.exoplayer.ExoPlayerAdapter> { _, _ -> 75_000L }
            val tracker = LiveTimeShiftTracker(store, exoPlayer, TimeProvider(), scope, PlayerConfig(playbackConfig = playbackConfig))
            DvrWindowListener("s1", store, fake(), exoPlayer).onTimelineChanged(WindowsTimeline(fill), 0)
            idle()
            return tracker to store.sourceState
        }
        // Playing 80 s into a window that began 100 s ago is 20 s behind live, 5 s more than the
        // target: the window reaches 85 s back, and the live edge at the target lies 85 s in.
        val (tracker, _) = trackerOf(SourceLiveConfig(targetLatency = 15.0), fill = liveWindow())
        assertEquals(-85.0, tracker.maxTimeShift, 0.0)
        assertEquals(85.0, tracker.liveEdgeOffset, 0.0)
        assertEquals(-10.0, tracker.liveLatency, 0.0)
        // A window shorter than the minimal time-shift depth (40 s), or time shift turned off, gives none.
        assertEquals(0.0, trackerOf(SourceLiveConfig(targetLatency = 15.0), fill = liveWindow(30, 30, 20)).first.maxTimeShift, 0.0)
        assertEquals(0.0, trackerOf(SourceLiveConfig(targetLatency = 15.0), PlaybackConfig(isTimeShiftEnabled = false), liveWindow()).first.maxTimeShift, 0.0)
        // Without a target, the latency measured at the first window becomes the target.
        val (_, state) = trackerOf(null, fill = liveWindow())
        assertEquals(20.0, state.liveState.value.targetLatency!!, 0.0)
    }

    @Test
    fun aLaterWindowKeepsTheSessionStartAndAChangedDurationIsAnnounced() {
        val store = DefaultSourceStore(DefaultPlayerStore(), SourceState("s1", SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls), PlayerConfig()))
        val events = mutableListOf<Event>()
        val emitter = fake<com.bitmovin.player.core.event.SourceEventEmitter> { name, args -> if (name == "emit") events.add(args[0] as Event) else null }
        DurationTracker(scope, store, emitter)
        val listener = DvrWindowListener("s1", store, emitter, fake())
        fun timeline(fill: Timeline.Window.() -> Unit) {
            listener.onTimelineChanged(WindowsTimeline(fill), 0)
            idle()
        }
        timeline(liveWindow())
        timeline(liveWindow(startS = 98))
        val moved = store.sourceState.windowInformation.value!!
        assertEquals(2_000L, moved.offset)
        assertTrue(moved.isLiveWindow && !moved.isFixedStart)

        // The first known duration, and one of a live window, are not announced.
        timeline { mediaItem = MediaItem("s1"); durationUs = 60_000_000 }
        timeline { mediaItem = MediaItem("s1"); durationUs = 90_000_000 }
        val changes = events.filterIsInstance<SourceEvent.DurationChanged>().map { it.from to it.to }
        assertEquals(listOf(Double.POSITIVE_INFINITY to 60.0, 60.0 to 90.0), changes)
    }
}
