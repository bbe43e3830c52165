/*
 * Wires real video and audio quality managers to an adaptive track selector and an analytics
 * collector, all sharing one event emitter, then replays the engine's track changes and checks the
 * quality-changed events. The selector first learns the renderer mapping through
 * onSelectionActivated. After that, each onTracksChanged on the collector is expected to produce
 * quality events from the managers, which are built on the same wrapped player and selector.
 */
package com.bitmovin.player.core.media

import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.common.Tracks
import com.bitmovin.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.abr.BitmovinTrackSelection
import com.bitmovin.player.core.analytics.AnalyticsCollector
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.exoPlayerWrapper
import com.bitmovin.player.core.fake
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackQualityManagerTest {
    private val hd = TrackGroup(Format.Builder().setId("hd").setSampleMimeType("video/avc").setHeight(720).build())
    private val fullHd = TrackGroup(Format.Builder().setId("fhd").setSampleMimeType("video/avc").setHeight(1080).build())
    private val english = TrackGroup(Format.Builder().setId("en").setSampleMimeType("audio/mp4a-latm").build())
    private val german = TrackGroup(Format.Builder().setId("de").setSampleMimeType("audio/mp4a-latm").build())

    /** The engine's tracks, with the given groups selected. */
    private fun tracks(vararg selected: TrackGroup) = Tracks(listOf(hd, fullHd, english, german).map {
        // Every track is marked handled and its group as not adaptive; only the groups passed in
        // are flagged selected.
        Tracks.Group(it, false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(it in selected))
    })

    @Test
    fun theVideoAndAudioQualityManagersReportTheOldAndNewQualityWhenTheSelectedTrackChanges() {
        val hub = DefaultEventEmitter(Handler(Looper.getMainLooper()))
        val changes = mutableListOf<String>()
        // One emitter serves as the managers' output and the test's sink, so the list holds the
        // changes in the order they were emitted.
        hub.on(SourceEvent.VideoQualityChanged::class) { changes.add("video ${it.oldVideoQuality?.id} -> ${it.newVideoQuality?.id}") }
        hub.on(SourceEvent.AudioQualityChanged::class) { changes.add("audio ${it.oldAudioQuality?.id} -> ${it.newAudioQuality?.id}") }
        val collector = AnalyticsCollector()
        val selector = AdaptiveTrackSelector(RuntimeEnvironment.getApplication(),
            BitmovinTrackSelection.BitmovinTrackSelectionFactory(PlayerConfig(), hub), PlayerConfig())
        val exoPlayer = exoPlayerWrapper(analyticsCollector = collector, trackSelector = selector)
        // Neither manager is kept in a variable; each is observed only through the events it
        // emits.
        VideoQualityManager(hub, fake(), fake(), exoPlayer, selector)
        AudioQualityManager(hub, fake(), fake(), exoPlayer, selector)

        // The engine's part: it maps the groups to its renderers, selects and tells its collector.
        selector.onSelectionActivated(MappedTrackInfo(intArrayOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO),
            arrayOf(TrackGroupArray(hd, fullHd), TrackGroupArray(english, german))))
        // The first report selects hd and en, so each manager moves from the quality whose id is
        // default to the selected track.
        collector.onTracksChanged(tracks(hd, english))
        // Only the video selection changes, so only a video event is expected.
        collector.onTracksChanged(tracks(fullHd, english))
        // Only audio changes now, giving en -> de.
        collector.onTracksChanged(tracks(fullHd, german))

        assertEquals(
            listOf("video default -> hd", "audio default -> en", "video hd -> fhd", "audio en -> de"),
            changes,
        )
    }
}
