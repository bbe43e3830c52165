/*
 * Tests `AdaptiveTrackSelector` and the Bitmovin track selection factory on a fixed mapping:
 * renderer 0 is video, with three bitrates listed out of order, and renderer 1 is text. `select`
 * wires proxies so that only source "s1" resolves, installs the per-source ABR and track-parameter
 * overrides, and runs `selectTracks` for period "p0" with a bitrate estimate chosen by the test.
 * It then updates each selection once so that an adaptive selection settles on a track. The store
 * is a field, so states added or actions dispatched in a test change what that test's later
 * `select` calls see. Results are checked by format id, never by index.
 */
package com.bitmovin.player.core.abr

import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.common.Timeline
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.media3.exoplayer.trackselection.AdaptiveTrackSelection
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoAdaptation
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AdaptiveTrackSelectorTest {
    /**
     * Peak bitrates are 0.5, 2 and 1 Mbit/s in group order low, high, mid.
     */
    private val video = TrackGroup(format("low", "video/avc", 500_000), format("high", "video/avc", 2_000_000),
        format("mid", "video/avc", 1_000_000))
    /**
     * Text has no bitrate, so only the video group is weighed against bandwidth.
     */
    private val text = TrackGroup(format("en", "text/vtt", Format.NO_VALUE))
    /**
     * Index 0 of the returned selections belongs to video and index 1 to text.
     */
    private val info = MappedTrackInfo(intArrayOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_TEXT),
        arrayOf(TrackGroupArray(video), TrackGroupArray(text)))
    private val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper()))
    /**
     * Starts empty; only the second test adds a `SourceState` for "s1".
     */
    private val store = DefaultPlayerStore()

    // One period, in the window of the playlist item of source "s1".
    private val timeline = object : Timeline() {
        override fun getWindowCount() = 1
        // Only "p0", the period id that `select` passes, resolves, to period 0 in window 0.
        override fun getIndexOfPeriod(uid: Any) = if (uid == "p0") 0 else C.INDEX_UNSET
        override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean) = period.apply { windowIndex = 0 }
        override fun getWindow(windowIndex: Int, window: Window, projectionUs: Long) = window.apply { mediaItem = MediaItem("s1") }
    }

    /**
     * Only the peak bitrate is set; the average bitrate stays unset.
     */
    private fun format(id: String, mimeType: String, bitrate: Int) =
        Format.Builder().setId(id).setSampleMimeType(mimeType).setPeakBitrate(bitrate).build()

    /**
     * Unlike `fake`, this also routes `equals`, `hashCode` and `toString` to `answer`, and it
     * passes the raw argument array, which may be null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun select(playerConfig: PlayerConfig, sourceConfig: SourceConfig, bitrateEstimate: Long): Array<ExoTrackSelection?> {
        val audioTrackIds = proxy<AudioTrackIdStorage> { _, _ -> null }
        // The source answers only `getConfig` and `getAudioTrackIdStorage`; every other call
        // returns null.
        val source = proxy<Source2> { name, _ -> mapOf("getConfig" to sourceConfig, "getAudioTrackIdStorage" to audioTrackIds)[name] }
        // Any id other than "s1", or any other method, yields null.
        val sourceProvider = proxy<SourceProvider> { name, args -> if (name == "getSourceByIdOrNull" && args!![0] == "s1") source else null }
        val factory = BitmovinTrackSelection.BitmovinTrackSelectionFactory(playerConfig, emitter)
        // The override goes on the factory before the selector is built from it.
        factory.configOverride = SourceAbrParametersProvider(sourceProvider)
        val selector = AdaptiveTrackSelector(RuntimeEnvironment.getApplication(), factory, playerConfig)
        selector.setParametersOverride(SourceTrackParametersResolver(store, sourceProvider))
        // The second lambda supplies the bitrate estimate the test chose, which the adaptive
        // selection weighs the tracks against.
        selector.init({}, { bitrateEstimate })
        // The arrays of renderer capabilities are empty; `second` of the result holds one
        // selection per renderer, null where a renderer is off.
        @Suppress("UNCHECKED_CAST")
        val selections = selector.selectTracks(info, arrayOf(), intArrayOf(), MediaSource.MediaPeriodId("p0"), timeline, false)
            .second as Array<ExoTrackSelection?>
        // Position 0, no buffer, unset available duration and an empty queue make each adaptive
        // selection choose from the bandwidth alone. Null entries are skipped.
        selections.forEach { it?.updateSelectedTrack(0, 0, C.TIME_UNSET, mutableListOf(), arrayOf()) }
        return selections
    }

    @Test
    fun theBandwidthFractionOfTheSourceAndTheAppsVideoAdaptationDecideTheVideoTrack() {
        val decisions = mutableListOf<String>()
        // Keeps only the first line of each video ABR info message.
        emitter.on<PlayerEvent.Info> { if (it.message.startsWith("ABR decision for video")) decisions.add(it.message.lines().first()) }
        val sourceConfig = SourceConfig("s1", SourceType.Dash)
        val wholeBandwidth = SourceConfig("s1", SourceType.Dash, adaptationConfig = SourceAdaptationConfig(1.0))
        // The app's callback swaps a suggested "high" for "low"; returning null keeps the
        // suggestion.
        val lowInsteadOfHigh = PlayerConfig(adaptationConfig = AdaptationConfig(
            videoAdaptation = VideoAdaptation { if (it.suggested == "high") "low" else null },
        ))

        // 0.7 of 2.5 Mbit/s fits the 1 Mbit/s track, all of it the 2 Mbit/s one
        assertEquals("mid", select(PlayerConfig(), sourceConfig, 2_500_000)[0]!!.selectedFormat.id)
        assertEquals("high", select(PlayerConfig(), wholeBandwidth, 2_500_000)[0]!!.selectedFormat.id)
        // 0.7 × 100 kbit/s = 70 kbit/s fits no track, and the lowest one, "low" at 0.5 Mbit/s, is
        // chosen.
        assertEquals("low", select(PlayerConfig(), sourceConfig, 100_000)[0]!!.selectedFormat.id)
        // With the whole 2.5 Mbit/s the ABR suggests "high", which the callback turns into "low".
        val adapted = select(lowInsteadOfHigh, wholeBandwidth, 2_500_000)[0] as AdaptiveTrackSelection
        assertEquals("low", adapted.selectedFormat.id)
        // A selection changed by the app carries the custom-base reason.
        assertEquals(C.SELECTION_REASON_CUSTOM_BASE, adapted.reason)
        // The logged decision names the ABR's own suggestion, "high", not the app's replacement.
        assertEquals("ABR decision for video, staying at track with id \"high\"", decisions.last())
    }

    @Test
    fun theSourcesSelectedQualityAndSubtitleTrackOverrideTheirRenderers() {
        // Without this state the selection actions dispatched below would have no source state for
        // "s1" to change.
        store.addState(SourceState::class, "s1", SourceState("s1"))
        val sourceConfig = SourceConfig("s1", SourceType.Dash)

        // No subtitle track selected: the text renderer is off
        assertNull(select(PlayerConfig(), sourceConfig, 2_500_000)[1])

        // Selects video quality "low" for source "s1".
        store.dispatch(SourceAction.SelectedVideoQualityAction("s1", VideoQuality("low", null, 500_000, null, 0f, 0, 0)))
        // Selects a subtitle track for "s1"; the check at the end expects the text format "en" to
        // be chosen.
        store.dispatch(SourceAction.SelectedSubtitleTrackAction("s1", SubtitleTrack(null, "English", "en", false, "en")))
        val selections = select(PlayerConfig(), sourceConfig, 2_500_000)

        // The video selection is narrowed to exactly one format, "low", although 2.5 Mbit/s would
        // otherwise give "mid".
        assertEquals(listOf("low"), (0 until selections[0]!!.length()).map { selections[0]!!.getFormat(it).id })
        assertEquals("en", selections[1]!!.selectedFormat.id)
    }

    @Test
    fun anEmsgTrackIsKeptOnlyBesideItsBaseTrack() {
        val selector = AdaptiveTrackSelector(RuntimeEnvironment.getApplication(),
            BitmovinTrackSelection.BitmovinTrackSelectionFactory(PlayerConfig(), emitter), PlayerConfig())
        // The part before ":emsg" is the id of the track this emsg belongs to.
        val emsg = format("v1:emsg", "application/x-emsg", Format.NO_VALUE)

        // Kept when "v1", the base id from the emsg's own id, is among the ids passed.
        assertFalse(selector.shouldExcludeOtherTrack(emsg, "a1", "v1"))
        // Excluded when neither id passed is its base track.
        assertTrue(selector.shouldExcludeOtherTrack(emsg, "a1", "a2"))
        // A format that is not emsg is never excluded on these ids.
        assertFalse(selector.shouldExcludeOtherTrack(format("v2", "video/avc", 1), "a1", "a2"))
    }
}
