/*
 * Drives a PlaylistManager whose engine is a fake that records each call, or throws once
 * engineFails is set, and whose track selector is a real AdaptiveTrackSelector subclass. The
 * sources are fakes whose MediaSourceFactory either returns a MediaSource carrying the source's
 * MediaItem or throws a given exception. Loading a playlist hands the media sources to the engine
 * in one setMediaSources call and applies the player's codec, bitrate and tunneling settings to
 * the selector. A failing source aborts the load before the engine is called. Player-level
 * warnings go to the player emitter, and source-level warnings go to each source's emitter.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.drm.UnsupportedDrmException
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.abr.BitmovinTrackSelection
import com.bitmovin.player.core.abr.TrackParametersTransformer
import com.bitmovin.player.core.deficiency.DefaultDeficiencyFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.error.PlaybackErrorException
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistManagerTest {
    /**
     * These three settings are what the assertions on codec priorities, maxVideoBitrate and
     * tunnelingEnabled check.
     */
    private val playerConfig = PlayerConfig(
        playbackConfig = PlaybackConfig(videoCodecPriority = listOf("hevc", "avc"), isTunneledPlaybackEnabled = true),
        adaptationConfig = AdaptationConfig(maxSelectableVideoBitrate = 3_000_000),
    )
    private val events = mutableListOf<Event>()
    /**
     * Only player-level events emitted through this fake are recorded; source events go to
     * sourceEvents instead.
     */
    private val emitter = fake<EventEmitter2> { name, args -> if (name == "emit") events.add(args[0] as Event) else null }
    private val engineCalls = mutableListOf<List<Any?>>()
    private var engineFails = false
    /**
     * When engineFails is set the call throws before being recorded, so a failed call never
     * appears in engineCalls.
     */
    private val exoPlayer = fake<ExoPlayerAdapter> { name, args ->
        if (engineFails) throw IllegalStateException("engine released")
        engineCalls.add(listOf(name) + args)
    }
    /**
     * The same factory is handed to the manager, which lets the test read the configOverride the
     * manager sets on it.
     */
    private val selectionFactory = BitmovinTrackSelection.BitmovinTrackSelectionFactory(playerConfig, emitter)
    /**
     * The subclass exposes getVideoCodecPriorities and onTrackNotSupportedForAdaptation under
     * names the test can call directly.
     */
    private val selector = object : AdaptiveTrackSelector(RuntimeEnvironment.getApplication(), selectionFactory, playerConfig) {
        fun videoCodecs(sourceId: String) = getVideoCodecPriorities(sourceId)
        fun trackNotSupported(sourceId: String, format: Format) = onTrackNotSupportedForAdaptation(sourceId, format)
    }
    /**
     * The transformer has no behaviour; it is checked only by identity.
     */
    private val transformer = fake<TrackParametersTransformer>()
    private val sourceEvents = mutableListOf<Event>()

    private val a = source("a", SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash))
    /**
     * b has its own codec list, while a has none and falls back to the player's.
     */
    private val b = source("b", SourceConfig("http://127.0.0.1/b.m3u8", SourceType.Hls, videoCodecPriority = listOf("vp9")))
    /**
     * The store starts with both ids listed and a current, matching the first load.
     */
    private val store = DefaultPlayerStore().apply {
        addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(listOf("a", "b")), PlaylistProperty("a"), PlaylistProperty(false), PlaylistProperty(false)))
    }
    private val manager = PlaylistManager(
        emitter,
        playerConfig,
        StoreSourceProvider(store, fake { _, _ -> listOf(a, b) }),
        selector,
        fake(),
        selectionFactory,
        transformer,
        exoPlayer,
        DefaultDeficiencyFactory(DeficiencyMessageProvider(RuntimeEnvironment.getApplication())),
    )

    /**
     * With a non-null failure, createMediaSource throws it instead of returning the media source.
     */
    private fun source(id: String, config: SourceConfig, failure: Exception? = null): Source2 {
        val item = MediaItem(id)
        // The fake MediaSource answers every call with this source's item, which is how
        // mediaItemsOf reads the id back.
        val mediaSource = fake<MediaSource> { _, _ -> item }
        // Every setter returns the factory itself so chained configuration keeps working.
        val factory = object : MediaSourceFactory {
            override fun experimentalParseSubtitlesDuringExtraction(parse: Boolean) = this
            override fun setDrmSessionManagerProvider(provider: com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider?) = this
            override fun setSubtitleParserFactory(factory: com.bitmovin.media3.extractor.text.SubtitleParser.Factory?) = this
            override fun setLoadErrorHandlingPolicy(policy: com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy?) = this
            override fun createMediaSource(mediaItem: MediaItem): MediaSource = if (failure != null) throw failure else mediaSource
        }
        // All sources record into the shared sourceEvents list.
        val sourceEmitter = fake<SourceEventEmitter> { name, args -> if (name == "emit") sourceEvents.add(args[0] as Event) else null }
        return fake { name, _ ->
            mapOf("getId" to id, "getConfig" to config, "getMediaItem" to item, "getMediaSourceFactory" to factory, "getEventEmitter" to sourceEmitter)[name]
        }
    }

    /**
     * The cast gives write access to the store's id list, so the store's playlist can be changed
     * without going through the manager.
     */
    private fun playlistOf(vararg ids: String) = (store.playbackState.sourceIds as PlaylistProperty).update { ids.toList() }

    /**
     * The second argument of setMediaSources is the list of media sources; their item ids show the
     * order handed to the engine.
     */
    private fun mediaItemsOf(call: List<Any?>) = (call[1] as List<*>).map { (it as MediaSource).mediaItem.mediaId }

    @Test
    fun aPlaylistsSourcesGoToTheEngineInOrderWithTheirCodecsAndTheNextIsPreparedWhenReached() {
        manager.loadPlaylist(PlaylistConfig(listOf(a, b)))

        // The engine plays its playlist's items one after the other; the next one is prepared only
        // when playback reaches it, unless all sources are to be preloaded.
        val load = engineCalls.single()
        assertEquals("setMediaSources", load[0])
        assertEquals(listOf("a", "b"), mediaItemsOf(load))
        // With default options the third argument of setMediaSources is true.
        assertEquals(true, load[2])
        manager.loadPlaylist(PlaylistConfig(listOf(a, b), PlaylistOptions(preloadAllSources = true)))
        // preloadAllSources turns that argument to false.
        assertEquals(false, engineCalls.last()[2])

        // A source without codecs of its own takes the player's.
        assertEquals(listOf("hevc", "avc"), selector.videoCodecs("a"))
        assertEquals(listOf("vp9"), selector.videoCodecs("b"))
        // 3_000_000 is the player's maxSelectableVideoBitrate, now applied to the selector.
        assertEquals(3_000_000, selector.parameters.maxVideoBitrate)
        assertTrue(selector.parameters.tunnelingEnabled)
        assertSame(transformer, selectionFactory.configOverride)

        // A track that adaptation cannot use is told to its source.
        selector.trackNotSupported("b", Format.Builder().setId("v1").build())
        assertEquals(SourceWarningCode.UnsupportedCodecOrFormat, (sourceEvents.single() as SourceEvent.Warning).code)

        // A source leaves the engine's playlist at its index, with its codecs.
        playlistOf("b")
        manager.removeSource(a, 0)
        // The engine removes the item at the index passed to removeSource.
        assertEquals(listOf("removeMediaItem", 0), engineCalls.last())
        // After removal a has an empty list rather than the player's defaults, which tells a
        // removed source apart from one without codecs of its own.
        assertEquals(emptyList<String>(), selector.videoCodecs("a"))
    }

    @Test
    fun aSourceThatCannotBeMadeFailsThePlaylistBeforeTheEngineIsTouched() {
        // The factory for c throws UnsupportedDrmException when asked for its media source.
        val drm = source("c", SourceConfig("http://127.0.0.1/c.mpd", SourceType.Dash), UnsupportedDrmException())
        val error = assertThrows(PlaybackErrorException.SourceErrorException::class.java) {
            manager.loadPlaylist(PlaylistConfig(listOf(a, drm)))
        }
        // The exception names the failing source and carries the DrmUnsupported code, even though
        // a was built first without error.
        assertEquals("c", error.sourceId)
        assertEquals(SourceErrorCode.DrmUnsupported, error.errorEvent.code)
        // No engine call at all shows that every media source is built before the engine is given
        // the playlist.
        assertEquals(emptyList<Any>(), engineCalls)

        // Adding to a playlist that is not loaded is refused; an engine that fails only warns.
        playlistOf()
        // An empty playlist counts as not loaded, and addSource throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { manager.addSource(b, 0) }
        playlistOf("a")
        manager.loadPlaylist(PlaylistConfig(listOf(a)))
        // From here every engine call throws.
        engineFails = true
        // The engine's exception does not propagate out of addSource.
        manager.addSource(b, 1)
        // single() asserts that exactly one warning, PlaylistManipulationFailed, was emitted for
        // the failed call.
        assertEquals(PlayerWarningCode.PlaylistManipulationFailed, (events.single() as PlayerEvent.Warning).code)
    }
}
