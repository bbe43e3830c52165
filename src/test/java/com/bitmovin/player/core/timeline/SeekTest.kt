/*
 * Wires a SeekController, a SeekHandler with a fake engine that records seek arguments, and a
 * DefaultExoPlayerPlaybackStateTranslator whose engine listener is captured. Together they sit
 * over a store whose playlist is s0, s1 with s1 current at 5 s and a 60 s live window. A seek
 * request placed in the store by the controller, or dispatched as a SeekAction, is turned by the
 * handler into an engine seek. Reporting the captured listener's STATE_READY ends the seek. The
 * tests trace positions relative to the window's start and end, which seeks are announced, the
 * warning for an unknown window, and how time shifts map per source type.
 */
package com.bitmovin.player.core.timeline

import android.os.Looper
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.Player
import com.bitmovin.media3.exoplayer.SeekParameters
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.SeekTarget
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.WindowsTimeline
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackSource.PlaybackSeekRequest
import com.bitmovin.player.core.playback.SeekPosition2
import com.bitmovin.player.core.playback.SeekVisibility
import com.bitmovin.player.core.source2.DefaultExoPlayerPlaybackStateTranslator
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceAction.WindowInformationAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.action.SeekAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeekTest {
    private val store = DefaultPlayerStore()
    private val events = mutableListOf<Event>()
    private val seeks = mutableListOf<List<Any?>>()
    /**
     * The config is a var so a test can switch the source type, and the fake source reads it
     * afresh on each call.
     */
    private var config = SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls)
    /**
     * The fake source answers getId with "s1" and every other member with the current config.
     */
    private val source = fake<Source2> { name, _ -> if (name == "getId") "s1" else config }
    private val emitter = fake<com.bitmovin.player.core.event.EventEmitter2> { name, args -> if (name == "emit") events.add(args[0] as Event) else null }
    private val controller = SeekController(store, emitter)
    /**
     * The listener is captured when the translator registers it during init; tests call it to
     * simulate the engine.
     */
    private lateinit var engine: Player.Listener

    init {
        store.addState(
            PlaylistState::class,
            null,
            PlaylistState(PlaylistProperty(listOf("s0", "s1")), PlaylistProperty("s1"), PlaylistProperty(false), PlaylistProperty(false), currentTime = PlaylistProperty(5.0)),
        )
        store.addState(SourceState::class, "s1", SourceState("s1", config, com.bitmovin.player.api.PlayerConfig()))
        // A 60 s live window that starts at 10 s, 6 s after the session began.
        store.dispatch(WindowInformationAction("s1", LiveWindowInformation2(10_000, 4_000, 4_000, false, 60_000, null, null, 60_000, 50_000, null)))
        // The engine's timeline holds the windows of sources s0 and s1.
        val exoPlayer = fake<com.bitmovin.player.core.exoplayer.ExoPlayerAdapter> { name, args ->
            if (name == "getCurrentTimeline") {
                // The windows follow playlist order, so s1 is window index 1.
                WindowsTimeline({ mediaItem = MediaItem("s0") }, { mediaItem = MediaItem("s1") })
            } else {
                // Every call except getCurrentTimeline records its argument list, for example [1,
                // 12_500] for a seek into window 1.
                seeks.add(args)
            }
        }
        SeekHandler(
            object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {},
            store,
            emitter,
            fake { _, _ -> source },
            exoPlayer,
            fake(),
        )
        // The translator's engine fake captures the listener from addListener and answers false to
        // every call.
        DefaultExoPlayerPlaybackStateTranslator(store, fake { name, args -> if (name == "addListener") engine = args[0] as Player.Listener; false })
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The helper makes internal seeks unless isPublic is set, and drains the looper so each seek
     * reaches the engine before the next.
     */
    private fun seekTo(offset: Double, reference: TimelineReferencePoint?, isPublic: Boolean = false) {
        controller.seekTo(source, SeekTarget(offset, reference), isPublic)
        idle()
    }

    @Test
    fun aSeekGoesToItsPositionInTheWindowOfItsSource() {
        controller.seekTo(source, 12.5, true)
        idle()
        // The public seek goes to window 1, s1, at 12_500 ms.
        assertEquals(listOf<Any>(1, 12_500L), seeks.single())
        val seek = events.single() as PlayerEvent.Seek
        // The from time is the store's current time of 5.0.
        assertEquals(5.0, seek.from.time, 0.0)
        assertEquals(12.5, seek.to.time, 0.0)
        // Once the engine is ready at the target, the seek is done and announced as such.
        engine.onPlaybackStateChanged(Player.STATE_READY)
        idle()
        assertTrue(events.last() is PlayerEvent.Seeked)
        assertFalse(store.playbackState.isSeeking.value)

        // From the end of the live window: 5 s before it, past it as asked, and never before its start.
        seekTo(-5.0, TimelineReferencePoint.End)
        seekTo(10.0, TimelineReferencePoint.End)
        seekTo(-90.0, TimelineReferencePoint.End)
        seekTo(3.0, null)
        // In the 60 s window, -5 from the end gives 55_000, +10 gives 70_000 with no clamp past
        // the end, -90 is clamped to the start at 0, and no reference point counts from the start,
        // giving 3_000.
        assertEquals(listOf(55_000L, 70_000L, 0L, 3_000L), seeks.drop(1).map { it[1] })
        // Internal seeks are not announced: only the public seek and its end are.
        assertEquals(2, events.size)

        // Before the window is known, a seek from the end is refused with a warning.
        store.dispatch(WindowInformationAction("s1", VodWindowInformation(0, 0, 0, false, 60_000, null, null)))
        seekTo(-5.0, TimelineReferencePoint.End)
        // The count stays at five, so the refused seek never reached the engine.
        assertEquals(5, seeks.size)
        assertTrue(events.last() is PlayerEvent.Warning)
    }

    @Test
    fun aTimeShiftGoesToItsPositionInTheLiveWindow() {
        // Each time shift is dispatched straight to the store as a TimeShift seek request from
        // 5.0, bypassing the controller.
        fun timeShift(to: Double, mode: SeekMode? = null) {
            store.dispatch(SeekAction(PlaybackSeekRequest(SeekPosition2("s1", 5.0), SeekPosition2("s1", to), SeekVisibility.Public, reason = PlaybackReason.TimeShift, seekMode = mode)))
            idle()
        }
        // HLS times count from the session's start, which lies 6 s before the window's.
        timeShift(12.5)
        // Others count from the epoch; the window starts at 10 s.
        config = SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash)
        timeShift(12.0, SeekMode.Exact)
        // HLS: 12.5 − 6 = 6.5 s, giving 6_500. DASH: 12.0 − 10 = 2 s, giving 2_000, with
        // SeekParameters.EXACT because SeekMode.Exact was asked; the first request asked for no
        // mode and passed position only.
        assertEquals(listOf(listOf(6_500L), listOf(2_000L, SeekParameters.EXACT)), seeks)
        val timeShifts = events.filterIsInstance<PlayerEvent.TimeShift>()
        // The event target is the requested time, not the converted window position.
        assertEquals(listOf(12.5, 12.0), timeShifts.map { it.target })
    }
}
