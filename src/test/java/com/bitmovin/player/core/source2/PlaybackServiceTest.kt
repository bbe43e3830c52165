/*
 * Builds a PlaybackServiceImpl over a store holding the playlist vod, live, with live current, and
 * over a fake engine that records its setPlayWhenReady and seekTo calls. SeekHandler carries the
 * store's seek requests to that engine, and PlaybackStateController ties the store's playback
 * state to the service. The tests drive play, pause, seek, timeShift, DvrWindowExceeded and
 * replay. They then compare the engine calls, the store's seek request and the Seek and TimeShift
 * events against values traced from a 60 s live window.
 */
package com.bitmovin.player.core.source2

import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.WindowsTimeline
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.playback.PlaybackReason
import com.bitmovin.player.core.playback.PlaybackSource.PlaybackSeekRequest
import com.bitmovin.player.core.playback.PlaybackState
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceAction.WindowInformationAction
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.action.PlaybackStateAction
import com.bitmovin.player.core.state.player.PlayerState
import com.bitmovin.player.core.timeline.LiveWindowInformation2
import com.bitmovin.player.core.timeline.SeekController
import com.bitmovin.player.core.timeline.SeekHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {
    /**
     * The scope provider delegates to a fresh BitmovinCoroutineScope, which is shared by the
     * service, handler and controller.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val store = DefaultPlayerStore()
    /**
     * The emitter posts to the main looper, so events are collected only on idle().
     */
    private val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper()))
    private val events = mutableListOf<Event>()
    /**
     * Each entry is the engine method name followed by its arguments, for example listOf("seekTo",
     * 1, 12_500L).
     */
    private val engine = mutableListOf<List<Any?>>()
    /**
     * The timeline lists the windows in playlist order, so window index 1 is the live source; that
     * index appears in the two-argument seekTo calls.
     */
    private val exoPlayer = fake<ExoPlayerAdapter> { name, args ->
        when (name) {
            "getCurrentTimeline" -> WindowsTimeline({ mediaItem = MediaItem("vod") }, { mediaItem = MediaItem("live") })
            "setPlayWhenReady", "seekTo" -> engine.add(listOf(name) + args)
            else -> null
        }
    }
    /**
     * The DASH source sits at playlist index 0.
     */
    private val vod = source("vod", SourceType.Dash)
    private val live = source("live", SourceType.Hls)
    /**
     * The field is kept so the replay test can change its playlist options after construction.
     */
    private val configService = PlayerInfo(RuntimeEnvironment.getApplication(), PlayerConfig())
    /**
     * The provider resolves ids through the store and gets both sources from the fake.
     */
    private val sourceProvider = StoreSourceProvider(store, fake { _, _ -> listOf(vod, live) })
    private val service: PlaybackService

    /**
     * The fake answers only getId, getConfig, timeShiftInfo and isLive (true only for "live"); any
     * other member gives null.
     */
    private fun source(id: String, type: SourceType): Source2 {
        val config = SourceConfig("http://127.0.0.1/$id", type)
        // The live window's time shift counts from its edge, 60 s after its start, back to its start.
        val timeShiftInfo = object : TimeShiftInfo {
            // A shift of -60 s reaches the window's start, so any shift below -60 s is bounded
            // there.
            override val maxTimeShift = -60.0
            override fun windowStartTime() = 60.0
        }
        return fake { name, _ -> mapOf("getId" to id, "getConfig" to config, "timeShiftInfo" to timeShiftInfo, "isLive" to (id == "live"))[name] }
    }

    init {
        // Both ids are listed and "live" is current, so service calls act on the live source.
        store.addState(
            PlaylistState::class,
            null,
            PlaylistState(PlaylistProperty(listOf("vod", "live")), PlaylistProperty("live"), PlaylistProperty(false), PlaylistProperty(false)),
        )
        store.addState(PlayerState::class, null, PlayerState())
        // Only the live source has a SourceState, and that is the state the window information
        // below is dispatched to.
        store.addState(SourceState::class, "live", SourceState("live", live.config, PlayerConfig()))
        // A 60 s live window that starts 6 s after the session began.
        store.dispatch(WindowInformationAction("live", LiveWindowInformation2(10_000, 4_000, 4_000, false, 60_000, null, null, 60_000, 50_000, null)))
        // Every event is recorded, including Seek and TimeShift, which the first test filters out.
        emitter.on<Event> { events.add(it) }
        val seekService = SeekController(store, emitter)
        // The seeker and the seek controller share the store, emitter and provider with the
        // service, so requests made through any of them land in the same playback state.
        service = PlaybackServiceImpl(scope, store, emitter, configService, exoPlayer, sourceProvider, PlaybackSeeker(store, sourceProvider, emitter), seekService)
        // The store's seeks go to the engine, and its playback state to the service.
        SeekHandler(scope, store, emitter, sourceProvider, exoPlayer, fake())
        PlaybackStateController(scope, store, emitter, service, null, fake())
        // Draining here lets every collector start before a test dispatches anything.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast fails if the store's current playback source is not a seek request, so each use
     * also asserts that a seek is pending.
     */
    private fun seekRequest() = store.playbackState.playbackSource.value as PlaybackSeekRequest

    @Test
    fun playPauseSeekAndTimeShiftReachTheEngineAndTheStore() {
        // All three calls are queued before one idle(), so their engine calls must keep the order
        // of the calls.
        service.play()
        service.pause()
        service.seek(12.5)
        idle()
        assertEquals(PlaybackReason.Seek, seekRequest().reason)
        assertEquals(12.5, seekRequest().to.time!!, 0.0)
        // No engine readiness is ever reported here, so the seek stays in progress.
        assertTrue(store.playbackState.isSeeking.value)

        // 20 s behind the live edge; a shift beyond the window stops at its start.
        service.timeShift(-20.0)
        idle()
        assertEquals(PlaybackReason.TimeShift, seekRequest().reason)
        service.timeShift(-90.0)
        idle()
        // The seek to 12.5 s goes to window 1 at 12_500 ms. Time shifts pass only a position
        // measured from the window's start: -20 s from the edge at 60 s gives 40_000, and -90 s
        // passes the -60 s limit and stops at 0.
        assertEquals(
            listOf(listOf("setPlayWhenReady", true), listOf("setPlayWhenReady", false), listOf("seekTo", 1, 12_500L), listOf("seekTo", 40_000L), listOf("seekTo", 0L)),
            engine,
        )
        // Seek events carry the requested time; TimeShift targets count from the session start,
        // which is 6 s before the window's: 6 + 40 = 46 and 6 + 0 = 6.
        assertEquals(listOf(12.5, 46.0, 6.0), events.mapNotNull { (it as? PlayerEvent.Seek)?.to?.time ?: (it as? PlayerEvent.TimeShift)?.target })
    }

    @Test
    fun aDvrWindowExceededWhilePausedGoesToTheLiveEdgeOnPlay() {
        // No playing state has been dispatched yet, so the event only leaves the engine untouched
        // until play.
        emitter.emit(PlayerEvent.DvrWindowExceeded())
        idle()
        assertEquals(emptyList<Any>(), engine)
        service.play()
        idle()
        // Play first resumes the engine and then seeks to 60_000 ms, the live edge of the 60 s
        // window.
        assertEquals(listOf(listOf("setPlayWhenReady", true), listOf("seekTo", 60_000L)), engine)

        // While playing, it goes there at once.
        store.dispatch(PlaybackStateAction(PlaybackState.Playing))
        // A shift of -30 s from the 60 s edge is 30_000 ms into the window.
        service.timeShift(-30.0)
        idle()
        emitter.emit(PlayerEvent.DvrWindowExceeded())
        idle()
        // The first seekTo, the 60_000 from play, is dropped; the rest show the shift followed by
        // an immediate return to the edge.
        assertEquals(listOf(listOf("seekTo", 30_000L), listOf("seekTo", 60_000L)), engine.filter { it[0] == "seekTo" }.drop(1))
    }

    /**
     * The helper marks playback finished, clears the record so only the replay's calls remain, and
     * returns the same mutable list.
     */
    private fun replayAfterTheEnd(): List<List<Any?>> {
        store.dispatch(PlaybackStateAction(PlaybackState.Finished))
        idle()
        engine.clear()
        service.replay()
        idle()
        return engine
    }

    @Test
    fun aReplayPlaysTheFirstOrLastSourceFromItsStart() {
        // By default the replay seeks to window 0 at 0 ms before resuming, and the store's status
        // becomes Play.
        assertEquals(listOf(listOf("seekTo", 0, 0L), listOf("setPlayWhenReady", true)), replayAfterTheEnd())
        assertEquals(PlaybackState.Play, store.playbackState.status.value)

        // With LastSource the replay targets window 1, the live source, instead.
        configService.setPlaylistOptions(PlaylistOptions(replayMode = ReplayMode.LastSource))
        assertEquals(listOf(listOf("seekTo", 1, 0L), listOf("setPlayWhenReady", true)), replayAfterTheEnd())
    }
}
