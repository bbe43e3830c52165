/*
 * Builds DefaultMediaSourceProvider for one source as the source components join it, with fakes
 * for the player and the source. It inspects the media sources and factories the provider makes
 * without loading anything. provider returns the provider together with its
 * MediaSourceFactoryProvider, and it records every requested HTTP request type and every subtitle
 * warning in the test's lists. The tests check which media source class each source type gets and
 * how sideloaded subtitles are merged in. They also check which data source factories and live
 * settings each kind gets, and how a player cache and an offline source's cache are read and
 * written.
 */
package com.bitmovin.player.core.datasource

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bitmovin.media3.common.C
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.cache.CacheDataSource
import com.bitmovin.media3.datasource.cache.NoOpCacheEvictor
import com.bitmovin.media3.datasource.cache.SimpleCache
import com.bitmovin.media3.exoplayer.RendererCapabilities
import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.media3.exoplayer.dash.DashMediaSource
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.MergingMediaSource
import com.bitmovin.media3.exoplayer.source.ProgressiveMediaSource
import com.bitmovin.media3.exoplayer.smoothstreaming.SsMediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.dash.PlayerDashMediaSource
import com.bitmovin.player.core.exoplayer.LoadErrorHandlingPolicy2
import com.bitmovin.player.core.exoplayer.SideloadedSubtitleMediaSource
import com.bitmovin.player.core.fake
import com.bitmovin.player.core.hls.CustomHlsMediaSource
import com.bitmovin.player.core.http.DataSourceFactoryCreator
import com.bitmovin.player.core.mediasource.CustomProgressiveMediaSource
import com.bitmovin.player.core.mediasource.LoaderFactory
import com.bitmovin.player.core.mediasource.SourceInfoCreator
import com.bitmovin.player.core.mediasource.SourceInfoProvider
import com.bitmovin.player.core.mediasource.SourceInfoProviderImpl
import com.bitmovin.player.core.mediasource.TimelineWrappingMediaSource
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.sourcestate.DefaultPlayerStore
import com.bitmovin.player.core.sourcestate.DefaultSourceStore
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.subtitle2.DelegatingSubtitleParserFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaSourceProviderTest {
    /**
     * The data source creator appends to this each time a factory is asked for, in request order.
     */
    private val requestTypes = mutableListOf<HttpRequestType>()
    /**
     * Each warning's code together with the string arguments that came with it.
     */
    private val warnings = mutableListOf<Pair<SourceWarningCode, List<String>>>()
    private val english = SubtitleTrack("http://127.0.0.1/en.vtt", "English", "en", false, "en")
    /**
     * A subtitle in a format that no parser reads, used to check that the track is dropped.
     */
    private val unknownFormat = SubtitleTrack("http://127.0.0.1/en.sub", "Other", "other", false, "en")

    /** The media source provider of source "s1", joined as the player's source components join it. */
    private fun provider(config: SourceConfig, playerConfig: PlayerConfig = PlayerConfig()): Pair<DefaultMediaSourceProvider, MediaSourceFactoryProvider> {
        val store = DefaultSourceStore(DefaultPlayerStore(), SourceState("s1", config, playerConfig))
        val source = fake<Source2> { name, _ ->
            when (name) {
                "getId" -> "s1"
                "getConfig" -> config
                else -> fake<com.bitmovin.player.core.event.SourceEventEmitter>()
            }
        }
        // One text renderer that reports every format as handled, so the renderer never refuses a
        // supported subtitle.
        val exoPlayer = fake<com.bitmovin.player.core.exoplayer.ExoPlayerAdapter> { name, _ ->
            when (name) {
                "getRendererCount" -> 1
                "getRendererType" -> C.TRACK_TYPE_TEXT
                else -> arrayOf(RendererCapabilities { C.FORMAT_HANDLED })
            }
        }
        // Records the request type; the returned factory throws if a data source is ever created,
        // so anything that tried to fetch would fail the test.
        val creator = DataSourceFactoryCreator { requestType, _, _, _ ->
            requestTypes += requestType
            DataSource.Factory { error("Nothing is loaded here") }
        }
        // Every config query gets the same player config.
        val configService = fake<com.bitmovin.player.core.source2.ConfigService> { _, _ -> playerConfig }
        val factories = MediaSourceFactoryProvider(
            configService,
            store,
            fake<PlayerDashMediaSource.ClockProvider>(),
            LoaderFactory(configService),
            BaseUrlExclusionList(),
            fake(),
        )
        // The subtitle creator reports through a fake that keeps reportWarning's code and its
        // third argument, an array of strings; every other call gets null.
        val provider = DefaultMediaSourceProvider(
            "s1",
            playerConfig,
            Handler(Looper.getMainLooper()),
            fake { _, _ -> source },
            fake(),
            DefaultDataSourceFactoryHolderProvider(RuntimeEnvironment.getApplication(), playerConfig, creator),
            factories,
            SubtitleSourceCreator(
                fake { name, args -> if (name == "reportWarning") warnings.add(args[0] as SourceWarningCode to (args[2] as Array<*>).map { it as String }) else null },
                exoPlayer,
                SubtitleMediaSourceFactory(),
            ),
            fake(),
            LoadErrorHandlingPolicy2(),
            DelegatingSubtitleParserFactory(),
            store,
            exoPlayer,
            SourceInfoProviderImpl.create(SourceInfoCreator()).get() as SourceInfoProvider,
        )
        return provider to factories
    }

    /**
     * createMediaSource returns a TimelineWrappingMediaSource, and reflection reads its private
     * mediaSource field to reach the source it wraps; DRM is given as unsupported.
     */
    private fun DefaultMediaSourceProvider.create(): MediaSource =
        TimelineWrappingMediaSource::class.java.getDeclaredField("mediaSource").apply { isAccessible = true }
            .get(createMediaSource { DrmSessionManager.DRM_UNSUPPORTED }) as MediaSource

    @Test
    fun theSourceOfTheConfiguredTypeIsMadeWithTheSideloadedSubtitlesItSupports() {
        // Each source type paired with the class its main media source should have.
        val kinds = mapOf(
            SourceType.Dash to DashMediaSource::class,
            SourceType.Hls to CustomHlsMediaSource::class,
            SourceType.Smooth to SsMediaSource::class,
            SourceType.Progressive to CustomProgressiveMediaSource::class,
        )
        kinds.forEach { (type, kind) ->
            val config = SourceConfig("http://127.0.0.1/media", type, subtitleTracks = listOf(english, unknownFormat))
            // With a sideloaded subtitle, the main source is merged with the subtitle sources, so
            // the result is a MergingMediaSource.
            val merged = provider(config).first.create() as MergingMediaSource

            // Two sources, the main media and English; the unknown-format track adds none.
            assertEquals(2, merged.mediaSources.size)
            assertTrue(kind.isInstance(merged.mediaSources[0]))
            assertEquals("http://127.0.0.1/en.vtt", (merged.mediaSources[1] as ProgressiveMediaSource).mediaItem.localConfiguration!!.uri.toString())
            // The merged item's media id is the source id.
            assertEquals("s1", merged.mediaItem.mediaId)
        }
        // The track of a format that no parser reads is left out, with a warning each time.
        assertEquals(List(4) { SourceWarningCode.UnsupportedCodecOrFormat to listOf("http://127.0.0.1/en.sub") }, warnings)
    }

    @Test
    fun eachKindGetsTheFactoriesAndSettingsOfItsOwn() {
        provider(SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash)).first.create()
        // DASH asks for a manifest factory and then an Unknown one; HLS asks for the master
        // manifest, Unknown and then a variant manifest factory.
        assertEquals(listOf(HttpRequestType.ManifestDash, HttpRequestType.Unknown), requestTypes)
        // Cleared so the HLS run is checked on its own.
        requestTypes.clear()
        provider(SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls)).first.create()
        assertEquals(listOf(HttpRequestType.ManifestHlsMaster, HttpRequestType.Unknown, HttpRequestType.ManifestHlsVariant), requestTypes)

        // Without subtitle parsing during extraction, a subtitle is one sample that the renderer parses.
        val noExtraction = PlayerConfig(tweaksConfig = TweaksConfig(parseSubtitlesDuringExtraction = false))
        val merged = provider(SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash, subtitleTracks = listOf(english)), noExtraction).first.create()
        // The second source is the sideloaded subtitle, which the renderer parses as a single
        // sample.
        assertTrue((merged as MergingMediaSource).mediaSources[1] is SideloadedSubtitleMediaSource)

        // A live target latency makes the player's clock time the DASH window, updated every 100 ms;
        // Smooth Streaming keeps the target as its presentation delay.
        val live = SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash, liveConfig = SourceLiveConfig(targetLatency = 3.0))
        // Destructured so the same live config serves both the factory checks and the source check
        // at the end.
        val (liveProvider, liveFactories) = provider(live)
        // Both factories throw if they are used; only media source factories are built from them
        // here.
        val holder = DataSourceFactoryHolder(DataSource.Factory { error("") }, DataSource.Factory { error("") }, null)
        val dash = liveFactories.createDashMediaSourceFactory(holder) as PlayerDashMediaSource.ChunkMediaSourceFactory
        assertFalse(dash.useManifestLiveOffset)
        assertEquals(100, dash.dynamicWindowUpdateIntervalMs)
        assertTrue(dash.timeDelegate != null)
        // A target latency of 3.0 seconds becomes a presentation delay of 3000 ms.
        assertEquals(3000L, liveFactories.createSmoothMediaSourceFactory(holder).livePresentationDelayMs)
        val tweaked = PlayerConfig(tweaksConfig = TweaksConfig(localDynamicDashWindowUpdateInterval = 0.5))
        // A localDynamicDashWindowUpdateInterval of 0.5 seconds becomes 500 ms.
        assertEquals(500, provider(SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash), tweaked).second.createDashMediaSourceFactory(holder).dynamicWindowUpdateIntervalMs)
        val onDemand = provider(SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash)).second.createDashMediaSourceFactory(holder)
        // Without a target latency the window updates every 5000 ms and the manifest's live offset
        // is used.
        assertEquals(5000, onDemand.dynamicWindowUpdateIntervalMs)
        assertTrue(onDemand.useManifestLiveOffset)

        // The engine's item keeps the target latency, playing no slower than the fallback rate and no
        // faster than the catch-up rate.
        val rates = SourceLiveConfig(
            targetLatency = 3.0,
            catchupConfig = TargetSynchronizationConfig(playbackRate = 1.3f),
            fallbackConfig = TargetSynchronizationConfig(playbackRate = 0.9f),
        )
        val item = provider(SourceConfig("http://127.0.0.1/a.m3u8", SourceType.Hls, liveConfig = rates)).first.create().mediaItem
        // A target of 3.0 seconds becomes a 3000 ms offset; the fallback rate sets the minimum
        // speed and the catch-up rate sets the maximum.
        assertEquals(3000L, item.liveConfiguration!!.targetOffsetMs)
        assertEquals(0.9f, item.liveConfiguration!!.minPlaybackSpeed)
        assertEquals(1.3f, item.liveConfiguration!!.maxPlaybackSpeed)
        // The HLS item carries the HLS mime type.
        assertEquals("application/x-mpegURL", item.localConfiguration!!.mimeType)
        // Without subtitle tracks nothing is merged, so the DASH source comes back directly.
        assertTrue(liveProvider.create() is DashMediaSource)
    }

    @Test
    fun aPlayersCacheIsOnlyReadAndAnOfflineSourceKeepsItsOwnCache() {
        // Builds only the data source factory holder for a config, using creator factories that
        // throw if they are used.
        fun holder(config: SourceConfig, playerConfig: PlayerConfig = PlayerConfig()) =
            DefaultDataSourceFactoryHolderProvider(RuntimeEnvironment.getApplication(), playerConfig, DataSourceFactoryCreator { _, _, _, _ -> DataSource.Factory { error("") } })
                .create(fake { name, _ -> if (name == "getConfig") config else fake<com.bitmovin.player.core.event.SourceEventEmitter>() })

        val playerCache = SimpleCache(File("players"), NoOpCacheEvictor())
        // The player cache is set through the tweaks config.
        val cached = holder(SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash), PlayerConfig(tweaksConfig = TweaksConfig(exoPlayerCache = playerCache)))
        val manifest = cached.manifestDataSourceFactory as CacheDataSource.Factory
        assertEquals(playerCache, manifest.cache)
        // No write sink is set, so the player cache is only read.
        assertEquals(null, manifest.cacheWriteDataSinkFactory)
        assertTrue(cached.dataDataSourceFactory is CacheDataSource.Factory)
        // DASH gets no variant factory.
        assertEquals(null, cached.variantDataSourceFactory)
        // Without a player cache, the data factory is not a cache factory.
        assertFalse(holder(SourceConfig("http://127.0.0.1/a.mpd", SourceType.Dash)).dataDataSourceFactory is CacheDataSource.Factory)

        val directory = File(RuntimeEnvironment.getApplication().cacheDir, "offline")
        // The cache key function keeps only the URI path.
        val offline = OfflineSourceConfig("http://127.0.0.1/a.m3u8?token=1", SourceType.Hls, directory) { uri -> uri.path!! }
        val variant = holder(offline, PlayerConfig(tweaksConfig = TweaksConfig(exoPlayerCache = playerCache))).variantDataSourceFactory as CacheDataSource.Factory
        assertEquals(directory, (variant.cache as SimpleCache).cacheDir)
        // The offline source uses its own cache directory rather than the player cache, and it can
        // write to that cache.
        assertTrue(variant.cacheWriteDataSinkFactory != null)
        // The key function drops the query, so only the path is the key.
        assertEquals("/a.m3u8", variant.cacheKeyFactory!!.buildCacheKey(DataSpec(Uri.parse(offline.url))))
    }
}
