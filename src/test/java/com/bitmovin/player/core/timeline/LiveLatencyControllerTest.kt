package com.bitmovin.player.core.timeline

import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.WindowsTimeline
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveLatencyControllerTest {
    private val store = DefaultPlayerStore()
    private val status = PlaylistProperty(PlaybackState.Initial)
    private val timeShift = PlaylistProperty(0.0)
    private val events = mutableListOf<Event>()
    private val engineTargets = mutableListOf<Long>()
    private val timeShifts = mutableListOf<Double>()
    private var behindLiveEdge = 0.0

    // The engine: 9 s behind live, ideally 3 s, safely 4 s; 2 s buffered from position 45 s in a
    // window that starts playing at 50 s.
    private var currentLiveOffsetMs = 9_000L
    private var bufferedPositionMs = 47_000L

    private val exoPlayer = fake<ExoPlayerAdapter> { name, args ->
        when (name) {
            "setTargetLiveOffset" -> engineTargets.add(args[0] as Long).let { }
            "getIdealTargetLiveOffset" -> 3_000_000L
            "getSafeLiveOffset" -> 4_000_000L
            "getCurrentLiveOffset" -> currentLiveOffsetMs
            "getBufferedPosition" -> bufferedPositionMs
            "getCurrentPosition" -> 45_000L
            else -> WindowsTimeline({ defaultPositionUs = 50_000_000 })
        }
    }

    private val controller: LiveLatencyController

    init {
        store.addState(
            PlaylistState::class,
            null,
            PlaylistState(PlaylistProperty(listOf("s1")), PlaylistProperty("s1"), PlaylistProperty(false), PlaylistProperty(false), status = status, timeShift = timeShift),
        )
        val liveConfig = SourceLiveConfig(targetLatency = 3.0, catchupConfig = TargetSynchronizationConfig(1.0, 1.2f))
        store.addState(SourceState::class, "s1", SourceState("s1", SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls, liveConfig = liveConfig), PlayerConfig()))
        val liveEdge = object : LiveEdgeProvider {
            override fun getMaxTimeShift() = -60.0
            // The live edge lies 50 s into the window.
            override fun getLiveEdgeOffset() = 50.0
            override fun getLiveLatency() = behindLiveEdge
            override fun dispose() = Unit
        }
        val source = fake<Source2> { name, _ -> if (name == "getId") "s1" else liveEdge }
        controller = LiveLatencyController(
            object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {},
            store,
            fake { name, args -> if (name == "emit") events.add(args[0] as Event) else null },
            fake { _, _ -> 2.0 },
            exoPlayer,
            TargetSyncController(BufferGuard(exoPlayer)),
            ExoLiveOffsetController(exoPlayer),
            fake { _, _ -> source },
        )
        controller.setPlaybackService(fake { name, args -> if (name == "timeShift") timeShifts.add(args[0] as Double) else true })
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A live window whose start has moved on by [moved] ms since the session began. */
    private fun liveWindow(moved: Long) = store.dispatch(
        SourceAction.WindowInformationAction("s1", LiveWindowInformation2(10_000 + moved, 10_000, 10_000, false, 60_000, null, null, 60_000, 50_000, null)),
    )

    @Test
    fun theEngineKeepsTheTargetLatencySetAtTheLiveEdge() {
        // The source's configured target goes to the engine's speed control, in microseconds.
        assertEquals(listOf(3_000_000L), engineTargets)

        controller.setTargetLatency(2.0)
        idle()
        assertEquals(2.0, store.getState(SourceState::class, "s1").liveState.value.targetLatency)
        assertEquals(listOf(3_000_000L, 2_000_000L), engineTargets)
        assertTrue(events.single() is PlayerEvent.Info)

        // Time-shifted away from the live edge, the new target is only kept.
        behindLiveEdge = -10.0
        controller.setTargetLatency(5.0)
        idle()
        assertEquals(5.0, controller.targetLatency)
        assertEquals(2, engineTargets.size)
    }

    @Test
    fun whilePlayingADriftedStreamJumpsBackToItsTargetWithinTheBounds() {
        liveWindow(moved = 2_000)
        status.update { PlaybackState.Playing }
        idle()
        // 9 s behind with a 3 s target and a 1 s threshold, but only 2 of the 6 s to jump are buffered.
        assertEquals(emptyList<Double>(), timeShifts)

        bufferedPositionMs = 51_000
        timeShift.update { -1.0 }
        idle()
        assertEquals(listOf(0.0), timeShifts)

        // 3 s closer to live than the target is within the default fallback threshold (5 s), but
        // not within one of 0.5 s: then it jumps back too.
        currentLiveOffsetMs = 0
        timeShift.update { -2.0 }
        idle()
        assertEquals(listOf(0.0), timeShifts)
        currentLiveOffsetMs = 0
        store.dispatch(SourceAction.LiveTargetAction("s1", TargetSynchronizationConfig(0.5, 0.9f)))
        timeShift.update { -3.0 }
        idle()
        assertEquals(listOf(0.0, 0.0), timeShifts)
        // Inside the DVR window (45 s from a start of 50 s with 60 s to shift), nothing is exceeded.
        assertTrue(events.none { it is PlayerEvent.DvrWindowExceeded })
    }

    @Test
    fun aWindowWhoseStartDoesNotMoveOrAPausedStreamIsNotSynchronized() {
        bufferedPositionMs = 51_000
        liveWindow(moved = 0)
        status.update { PlaybackState.Playing }
        idle()
        assertEquals(emptyList<Double>(), timeShifts)

        liveWindow(moved = 2_000)
        status.update { PlaybackState.Paused }
        timeShift.update { -1.0 }
        idle()
        assertEquals(emptyList<Double>(), timeShifts)
        controller.dispose()
    }
}
