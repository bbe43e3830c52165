package com.bitmovin.player.core.player

import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.WindowsTimeline
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.abr.BitmovinTrackSelection
import com.bitmovin.player.core.cast.CastChannelFactory
import com.bitmovin.player.core.cast.CastContextProvider
import com.bitmovin.player.core.cast.CastControllerFactory
import com.bitmovin.player.core.cast.CastQueueFactory
import com.bitmovin.player.core.cast.CastQueueFactoryProvider
import com.bitmovin.player.core.cast.MediaQueueFactory
import com.bitmovin.player.core.cast.MediaQueueFactoryProvider
import com.bitmovin.player.core.cast.SourceRequestFactory
import com.bitmovin.player.core.cast.SourceRequestFactoryProvider
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.deficiency.DefaultDeficiencyFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.di.PlayerComponent
import com.bitmovin.player.core.di.PlaylistComponent
import com.bitmovin.player.core.drm.DrmSessionManagerProvider
import com.bitmovin.player.core.drm.DrmSessionManagerRegistry
import com.bitmovin.player.core.drmprefetch.NagraConnectPrefetchingService
import com.bitmovin.player.core.event.DefaultEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.ExoPlayerConfigFactory
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.latency.UnsupportedLowLatencyApi
import com.bitmovin.player.core.media.MediaInfoConverter
import com.bitmovin.player.core.media.PlaybackQualityTracker
import com.bitmovin.player.core.source2.LocalStartOffsetService
import com.bitmovin.player.core.source2.PlaybackFacade
import com.bitmovin.player.core.source2.PlaybackFacade2
import com.bitmovin.player.core.source2.PlaybackSeeker
import com.bitmovin.player.core.source2.PlaybackServiceImpl
import com.bitmovin.player.core.source2.PlaybackStateController
import com.bitmovin.player.core.source2.PlayerInfo
import com.bitmovin.player.core.source2.PlayheadTracker
import com.bitmovin.player.core.source2.PlaylistManager
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceController
import com.bitmovin.player.core.source2.StoreSourceProvider
import com.bitmovin.player.core.source2.VolumeController
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.state.player.PlayerState
import com.bitmovin.player.core.timeline.PlaybackTimeEmitter
import com.bitmovin.player.core.timeline.SeekController
import com.bitmovin.player.core.timeline.SeekHandler
import com.bitmovin.player.core.timeline.TargetLatencyHolder
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = PlayerConfig()
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create() {}
    private val store = DefaultPlayerStore().apply {
        addState(PlaylistState::class, null, PlaylistState(PlaylistProperty(listOf("movie")), PlaylistProperty("movie"), PlaylistProperty(false), PlaylistProperty(false)))
        addState(PlayerState::class, null, PlayerState())
    }
    private val emitter = DefaultEventEmitter(Handler(Looper.getMainLooper()))
    private val events = mutableListOf<Event>()
    private val engine = mutableListOf<List<Any?>>()
    private val exoPlayer = fake<ExoPlayerAdapter> { name, args ->
        when (name) {
            "getCurrentTimeline" -> WindowsTimeline({ mediaItem = MediaItem("movie") })
            "setPlayWhenReady", "seekTo", "setMediaSources", "release" -> engine.add(listOf(name) + args)
            else -> null
        }
    }
    private val source = progressiveSource().also {
        store.addState(SourceState::class, "movie", SourceState("movie", it.config, config))
    }
    private val sourceProvider = StoreSourceProvider(store, fake { _, _ -> listOf(source) })
    private val trackSelector = AdaptiveTrackSelector(app, BitmovinTrackSelection.BitmovinTrackSelectionFactory(config, emitter), config)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun progressiveSource(): Source2 {
        val sourceConfig = SourceConfig("http://127.0.0.1/movie.mp4", SourceType.Progressive)
        val item = MediaItem("movie")
        val factory = object : MediaSourceFactory {
            override fun experimentalParseSubtitlesDuringExtraction(parse: Boolean) = this
            override fun setDrmSessionManagerProvider(provider: com.bitmovin.media3.exoplayer.drm.DrmSessionManagerProvider?) = this
            override fun setSubtitleParserFactory(factory: com.bitmovin.media3.extractor.text.SubtitleParser.Factory?) = this
            override fun setLoadErrorHandlingPolicy(policy: com.bitmovin.media3.exoplayer.upstream.LoadErrorHandlingPolicy?) = this
            override fun createMediaSource(mediaItem: MediaItem): MediaSource = fake { _, _ -> item }
        }
        return fake { name, _ ->
            mapOf("getId" to "movie", "getConfig" to sourceConfig, "getMediaItem" to item, "getMediaSourceFactory" to factory, "isActive" to true)[name]
        }
    }

    /**
     * The playlist's playback session, its parts joined as the playlist scope joins them.
     */
    private fun playbackSession(playlistConfig: PlaylistConfig, registry: SourceController): PlaybackFacade2 {
        val configService = PlayerInfo(app, config)
        val service = PlaybackServiceImpl(scope, store, emitter, configService, exoPlayer, sourceProvider, PlaybackSeeker(store, sourceProvider, emitter), SeekController(store, emitter))
        val local = PlaybackFacade(
            store, emitter, configService, fake(), fake(), PlaybackTimeEmitter(scope, store, config, emitter), service, fake(), fake(), fake(),
            TargetLatencyHolder(scope, config, fake(), fake()), null, null, fake(), fake(), fake(), fake(),
            UnsupportedLowLatencyApi(emitter), fake(), fake(), trackSelector, exoPlayer,
        )
        val manager = PlaylistManager(
            emitter, config, sourceProvider, trackSelector, fake(), BitmovinTrackSelection.BitmovinTrackSelectionFactory(config, emitter), fake(), exoPlayer,
            DefaultDeficiencyFactory(DeficiencyMessageProvider(app)),
        )
        return PlaybackFacade2(
            playlistConfig, store, emitter, registry, sourceProvider, manager, local, null, fake(), fake(),
            PlaybackStateController(scope, store, emitter, service, null, fake()), SeekHandler(scope, store, emitter, sourceProvider, exoPlayer, fake()),
            fake(), fake(), fake(), fake(), fake(), fake(), PlaybackQualityTracker(scope, store, sourceProvider, emitter, exoPlayer), fake(), fake(),
            LocalStartOffsetService(store, sourceProvider, scope, fake(), fake(), PlayheadTracker(fake(), store)), null, null, null, null, null, null,
        )
    }

    private fun player(): Player {
        val requests = SourceRequestFactoryProvider.create(SourceRequestFactory.instance())
        val loader = CastChannelFactory.create(
            CastQueueFactoryProvider.create(CastQueueFactory.create(requests)).get(),
            MediaQueueFactoryProvider.create(MediaQueueFactory.create(InstanceFactory.create(MediaInfoConverter()))).get(),
            scope,
            emitter,
        )
        val player = PlayerImplFactory.newInstance(
            config, Handler(Looper.getMainLooper()), emitter, store, PlayerInfo(app, config), fake(), fake(), fake(), fake(), exoPlayer, fake(),
            VolumeController(scope, store, emitter, exoPlayer), DrmSessionManagerRegistry(), fake(), fake(), UnsupportedLowLatencyApi(emitter), fake(),
            fake(), CastControllerFactory.create(config, requests.get(), sourceProvider, com.google.android.gms.cast.framework.CastContext.getSharedInstance(app), loader, fake()),
            fake(), fake(), NagraConnectPrefetchingService(scope, emitter, DrmSessionManagerProvider(DrmSessionManagerRegistry(), fake()), exoPlayer, CastContextProvider()), scope, ExoPlayerConfigFactory.create(config, false),
        )
        player.attachComponents(object : PlayerComponent {
            override fun getPlayer() = player

            override fun playlistComponentFactory() = object : PlaylistComponent.Factory {
                override fun createPlaylist(playlistConfig: PlaylistConfig): PlaylistComponent {
                    val registry = fake<SourceController> { name, _ -> if (name == "getSources") listOf(source) else null }
                    val session = playbackSession(playlistConfig, registry)
                    return object : PlaylistComponent {
                        override fun getStore() = registry
                        override fun getPlaylistDelegate() = session
                        override fun sourceComponentFactory() = fake<com.bitmovin.player.core.di.SourceComponent.SourceComponentFactory>()
                    }
                }
            }
        })
        return player
    }

    @Test
    fun aLoadedSourcePlaysPausesAndSeeksOnTheEngineUntilThePlayerIsDestroyed() {
        emitter.on<Event> { events.add(it) }
        val player = player()
        player.load(PlaylistConfig(listOf(source)))
        idle()
        player.play()
        idle()
        player.pause()
        idle()
        player.seek(10.0)
        idle()
        assertEquals(
            listOf(listOf("setPlayWhenReady", true), listOf("setPlayWhenReady", false), listOf("seekTo", 0, 10_000L)),
            engine.filter { it[0] != "setMediaSources" },
        )
        assertEquals("setMediaSources", engine.first()[0])
        val playback = events.filter { it is PlayerEvent.Play || it is PlayerEvent.Paused || it is PlayerEvent.Seek || it is PlayerEvent.Seeked }
        assertEquals(listOf("Play", "Paused", "Seek"), playback.map { it::class.simpleName })
        assertEquals(10.0, (playback.last() as PlayerEvent.Seek).to.time!!, 0.0)

        player.destroy()
        idle()
        assertEquals("release", engine.last()[0])
        assertTrue(events.last() is PlayerEvent.Destroy)
        assertTrue(player.isDestroyed)

        // Once destroyed, a call only logs an error.
        engine.clear()
        player.play()
        idle()
        assertEquals(emptyList<Any>(), engine)
    }
}
