/*
 * Wires a dependency graph in four nested scopes: one player component, any number of playlist
 * components built from it, and, under each playlist, source components and source item
 * components. Each scope is a class whose constructor fills its Provider fields in fixed phases,
 * and most fields are DoubleCheck wrappers, so the object behind a field is built on its first
 * get() and then reused for the life of that component instance. Inner scopes keep references to
 * their outer components and pass the outer providers straight into their own factories, so
 * player-level objects such as the event emitter and playback are shared by every playlist and
 * source built under them. Entry is newFactory(), whose create builds the player component;
 * getPlayer resolves the player graph lazily, while playlistComponentFactory and
 * sourceComponentFactory open the inner scopes.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.timeline.SourceFactory;
import com.bitmovin.player.core.timeline.SourceTimelineFactory;
import com.bitmovin.player.core.factories.ListenerModule;
import com.bitmovin.player.core.factories.ListenerProviderModule;
import com.bitmovin.player.core.factories.HandlerModule;
import com.bitmovin.player.core.factories.SessionModule;
import com.bitmovin.player.core.factories.SubscriptionModule;
import com.bitmovin.player.core.factories.ConfigModule;
import com.bitmovin.player.core.factories.NetworkModule;
import com.bitmovin.player.core.factories.ProgressModule;
import com.bitmovin.player.core.factories.RequestModule;
import com.bitmovin.player.core.factories.UrlModule;
import com.bitmovin.player.core.factories.VideoModule;
import com.bitmovin.player.core.factories.ClockModule;
import com.bitmovin.player.core.factories.AdModule;
import com.bitmovin.player.core.factories.CacheModule;
import com.bitmovin.player.core.factories.DownloadModule;
import com.bitmovin.player.core.factories.GeoModule;
import com.bitmovin.player.core.factories.IdModule;
import com.bitmovin.player.core.factories.JsonModule;
import com.bitmovin.player.core.factories.LiveModule;
import com.bitmovin.player.core.factories.MediaModule;
import com.bitmovin.player.core.factories.OfflineModule;
import com.bitmovin.player.core.factories.RendererModule;
import com.bitmovin.player.core.factories.SubtitleModule;
import com.bitmovin.player.core.factories.TokenModule;
import com.bitmovin.player.core.factories.ViewModule;
import com.bitmovin.player.core.factories.XmlModule;
import com.bitmovin.player.core.factories.ZoneModule;
import com.bitmovin.player.core.ads.AdResolverFactory;
import com.bitmovin.player.core.ads.AdCoreFactory;
import com.bitmovin.player.core.ads.LazyAdvertisingBundle;
import com.bitmovin.player.core.ads.AdPlaybackStateFactory;
import com.bitmovin.player.core.ads.AdSourceFactory;
import com.bitmovin.player.core.ads2.AdBreakControllerFactory;
import com.bitmovin.player.core.ads2.AdTrackerFactory;
import com.bitmovin.player.core.http.RequestDataSourceFactory;
import com.bitmovin.player.core.http.RoutingDataSourceFactory;
import com.bitmovin.player.core.http.RoutingDataSourceFactoryAdapter;
import com.bitmovin.player.core.media.MediaDataFactory;
import com.bitmovin.player.core.source2.PlaylistManagerFactory;
import com.bitmovin.player.core.source.LicenseKey;
import com.bitmovin.player.core.source2.PlaylistItemFactory;
import com.bitmovin.player.core.source2.PlaylistOrderFactory;
import com.bitmovin.player.core.source2.SourceResolverFactory;
import com.bitmovin.player.core.source2.SourceInfoFactory;
import com.bitmovin.player.core.source2.PlaylistLoaderFactory;
import com.bitmovin.player.core.source2.PlaybackSession;
import com.bitmovin.player.core.source2.SourceBundle;
import com.bitmovin.player.core.source2.PlayerFactory;
import com.bitmovin.player.core.source2.SourceController;
import com.bitmovin.player.core.source2.PlaylistBuilderFactory;
import com.bitmovin.player.core.source2.TimeShiftControllerFactory;
import com.bitmovin.player.core.source2.PlaylistFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating PlayerComponent instances.
 */
public abstract class PlayerComponentFactory {

    /**
     * Outermost scope, with one provider field per player-wide dependency. The fields are
     * package-visible so the nested playlist, source and source item components can read them
     * directly and hand these same provider objects to their own factories. A memoized field
     * therefore yields one object per PlayerComponentImpl, and every inner component created under
     * it sees that object.
     */
    private static final class PlayerComponentImpl implements PlayerComponent {
        /**
         * Same object as this; it is kept in a field so playlistComponentFactory can pass the
         * enclosing component without using the this keyword.
         */
        private final PlayerComponentImpl playerComponentImpl = this;
        /**
         * Filled by initializeBase from the caller's PlayerConfig. Factories at all four levels
         * read it: player, playlist, source item (AdSettingsFactory, AdModule) and source
         * (SourceStateFactory, BitrateControllerFactory and others).
         */
        Provider configProvider;
        Provider contextProvider;
        Provider mainLooperProvider;
        Provider mainHandlerProvider;
        /**
         * Built from mainHandlerProvider in initializeBase. Nearly every factory at every scope
         * takes this one emitter, so events from playlists and sources all pass through the same
         * player-level object.
         */
        Provider eventEmitterProvider;
        Provider stateProvider;
        Provider offlineProvider;
        Provider sourceStateManagerProvider;
        Provider sourceProvider;
        Provider deficiencyProvider;
        Provider deficiencyServiceProvider;
        Provider deficiencyManagerProvider;
        Provider tokenProvider;
        Provider subtitleProvider;
        Provider eventSourceProvider;
        Provider sourceOptionsProvider;
        Provider manifestProvider;
        Provider networkProvider;
        Provider metadataProvider;
        Provider adPlaybackStateProvider;
        Provider trackSelectionProvider;
        Provider adaptiveTrackSelectorProvider;
        Provider macroProvider;
        Provider networkConfigProvider;
        Provider sourceNetworkProvider;
        Provider exoPlayerProvider;
        Provider exoPlayerConfigProvider;
        Provider downloadManagerProvider;
        Provider rendererProvider;
        Provider recoveryProvider;
        /**
         * Set in initializeMedia and read by initializePlayback, the playlist phases and the
         * source phases. Because it is memoized, all of them share the single playback object of
         * this player.
         */
        Provider playbackProvider;
        Provider clockProvider;
        Provider timerProvider;
        Provider sourceInfoProvider;
        Provider drmSessionManagerProvider;
        Provider bandwidthProvider;
        Provider zoneProvider;
        Provider vrProvider;
        Provider vrManagerProvider;
        Provider cacheProvider;
        Provider latencyProvider;
        Provider adsProvider;
        Provider sourceSettingsProvider;
        Provider loggerProvider;
        Provider adCoreProvider;
        Provider listenerProvider;
        Provider eventProvider;
        Provider subscriptionProvider;
        Provider sessionProvider;
        Provider rendererLoaderProvider;
        Provider playerAdapterProvider;
        Provider drmServiceProvider;
        Provider retryProvider;
        Provider prefetchProvider;
        Provider playerProvider;
        Provider tracingProvider;
        Provider metricsProvider;
        Provider sourceFactoriesProvider;
        Provider jobProvider;
        Provider globalProvider;
        Provider dashProvider;

        /**
         * Runs the three wiring phases in a fixed order: initializeBase, then initializeMedia,
         * then initializePlayback. Each phase reads provider fields at the moment it calls a
         * factory's create, so a field that is not yet assigned would be passed as null. For
         * example, moving initializeMedia first would hand null subtitleProvider,
         * sourceNetworkProvider and eventEmitterProvider to ExoPlayerFactory. Running
         * initializePlayback before initializeMedia would pass a null drmSessionManagerProvider to
         * DrmServiceFactory.
         */
        PlayerComponentImpl(com.bitmovin.player.core.factories.AndroidSystemProvider androidSystemProvider,
                ListenerModule listenerModule, HandlerModule handlerModule,
                Context context, PlayerConfig playerConfig,
                LicenseKey sourceEventSource,
                com.bitmovin.player.core.exoplayer.ExoPlayerConfig exoPlayerConfig) {
            initializeBase(androidSystemProvider, listenerModule, handlerModule, context,
                    playerConfig, sourceEventSource, exoPlayerConfig);
            initializeMedia(androidSystemProvider, listenerModule, handlerModule, context,
                    playerConfig, sourceEventSource, exoPlayerConfig);
            initializePlayback(androidSystemProvider, listenerModule, handlerModule, context,
                    playerConfig, sourceEventSource, exoPlayerConfig);
        }

        /**
         * Second phase. It wires the ExoPlayer-facing graph (player, download manager, renderers,
         * recovery, playback), clock and timer, DRM session manager, bandwidth, VR, cache,
         * latency, ads and ad core, then the listener, event, subscription and session objects
         * from the two modules, and the renderer loader. It depends on initializeBase for
         * subtitleProvider, sourceNetworkProvider, eventEmitterProvider, contextProvider,
         * configProvider, sourceStateManagerProvider, sourceProvider,
         * adaptiveTrackSelectorProvider and macroProvider. Of its own parameters it reads only
         * listenerModule, handlerModule and exoPlayerConfig.
         */
        private void initializeMedia(com.bitmovin.player.core.factories.AndroidSystemProvider androidSystemProvider,
                ListenerModule listenerModule, HandlerModule handlerModule, Context context,
                PlayerConfig playerConfig, LicenseKey sourceEventSource,
                com.bitmovin.player.core.exoplayer.ExoPlayerConfig exoPlayerConfig) {
            // Must come before downloadManagerProvider and playbackProvider, which both take this
            // provider. The playlist scope also reads it for ExoPlayerMetricsFactory and
            // MetadataTrackFactory.
            this.exoPlayerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.exoplayer.ExoPlayerFactory.create(this.subtitleProvider,
                            this.sourceNetworkProvider, this.eventEmitterProvider));
            // The caller's ExoPlayerConfig wrapped as-is, so every get() returns that same object.
            // It is read here by the download manager, playback and player, and in each playlist
            // by the recovery manager and the source settings updater.
            this.exoPlayerConfigProvider = InstanceFactory.create(exoPlayerConfig);
            this.downloadManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.renderer.DownloadManagerFactory.create(this.contextProvider,
                            this.eventEmitterProvider, this.exoPlayerProvider,
                            this.exoPlayerConfigProvider));
            // Unlike its neighbours, this goes through RendererModule.provide. It is still
            // memoized, so the download manager, playback, the playlist's data source registry and
            // its ad renderer share one renderer object.
            this.rendererProvider = DoubleCheck.provider(RendererModule.provide(
                    this.contextProvider, this.configProvider));
            this.recoveryProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.recovery.RecoveryFactory.create());
            // Playback takes twelve providers, four of which (exoPlayerProvider,
            // downloadManagerProvider, rendererProvider, recoveryProvider) come from the lines
            // just above, so it must stay after them. It is the most widely shared dependency in
            // this graph: sourceInfoProvider, prefetchProvider, the player itself and many
            // playlist and source factories all receive this one memoized instance.
            this.playbackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.exoplayer.PlaybackFactory.create(this.contextProvider,
                            this.sourceStateManagerProvider, this.subtitleProvider,
                            this.eventEmitterProvider, this.adaptiveTrackSelectorProvider,
                            this.macroProvider, this.sourceNetworkProvider,
                            this.exoPlayerProvider, this.downloadManagerProvider,
                            this.rendererProvider, this.recoveryProvider,
                            this.exoPlayerConfigProvider));
            // Memoized on its own so that the timer below, and through it the player and
            // DashFactory, share one clock.
            this.clockProvider = DoubleCheck.provider(com.bitmovin.player.core.timer.ClockFactory.create());
            // Needs sourceProvider from initializeBase and the clock from the previous line.
            // initializePlayback later passes it to PlayerImplFactory and DashFactory.
            this.timerProvider = DoubleCheck.provider(com.bitmovin.player.core.timer.TimerFactory.create(
                    this.eventEmitterProvider, this.sourceProvider, this.clockProvider));
            // Reads playbackProvider, which was assigned a few lines above, so it cannot move
            // above the playback wiring.
            this.sourceInfoProvider = DoubleCheck.provider(
                    SourceInfoFactory.create(this.subtitleProvider, this.sourceStateManagerProvider,
                            this.eventEmitterProvider, this.playbackProvider));
            // Created without inputs. It must still be assigned here because initializePlayback
            // passes it to DrmServiceFactory and PlayerImplFactory.
            this.drmSessionManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.drm.DrmSessionManagerFactory.create());
            this.bandwidthProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bandwidth.BandwidthMeterFactory.create(this.contextProvider,
                            this.eventEmitterProvider));
            // The zone object feeds only vrProvider, which in turn feeds vrManagerProvider. This
            // chain has to keep this order.
            this.zoneProvider = DoubleCheck.provider(ZoneModule.provide());
            this.vrProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrFactory.create(this.zoneProvider));
            // Combines the emitter, bandwidth meter and VR object. The player and each playlist's
            // VR controller receive this same manager.
            this.vrManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.vr.VrManagerFactory.create(this.eventEmitterProvider,
                            this.bandwidthProvider, this.vrProvider));
            this.cacheProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.cache.CacheFactory.create(this.eventEmitterProvider));
            this.latencyProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.latency.LatencyFactory.create(this.eventEmitterProvider));
            this.adsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdsFactory.create(this.eventEmitterProvider));
            this.sourceSettingsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceSettingsFactory.create(this.configProvider));
            this.loggerProvider = DoubleCheck.provider(com.bitmovin.player.core.factories.LoggerModule.create());
            // Built from context, config, source state manager, ads, source settings and logger.
            // Every source item component passes this one ad core into its context, clock, player,
            // UI and advertising bundle factories, so all source items of all playlists under this
            // player share it.
            this.adCoreProvider = DoubleCheck.provider(
                    AdCoreFactory.create(this.contextProvider, this.configProvider,
                            this.sourceStateManagerProvider, this.adsProvider,
                            this.sourceSettingsProvider, this.loggerProvider));
            // Wraps whatever ListenerModule.provide gives for the module passed to the
            // constructor. PlayerComponentFactoryImpl.create supplies a new ListenerModule for
            // each player component, and the playlist's ad manager gets this same listener
            // provider.
            this.listenerProvider = DoubleCheck.provider(
                    ListenerProviderModule.provide(listenerModule));
            // The event, subscription and session providers below all come from one HandlerModule
            // instance. That module is also new for each player component, so two players never
            // share these objects through it.
            this.eventProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.EventModule.provide(handlerModule));
            this.subscriptionProvider = DoubleCheck.provider(
                    SubscriptionModule.provide(handlerModule));
            this.sessionProvider = DoubleCheck.provider(
                    SessionModule.provide(handlerModule));
            // It has no inputs but must exist before initializePlayback, where DrmServiceFactory
            // reads it.
            this.rendererLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.rendering.RendererLoaderFactory.create());
        }

        /**
         * First phase. It turns the constructor arguments into providers and wires everything that
         * needs nothing from the later phases: main looper and handler, event emitter, state
         * store, offline support, source state manager, source repository, the deficiency chain,
         * token and subtitles, source options, manifest, network, metadata, ad playback state,
         * track selection, macros and network configuration. Of its parameters it reads
         * androidSystemProvider, context, playerConfig and sourceEventSource.
         */
        private void initializeBase(com.bitmovin.player.core.factories.AndroidSystemProvider androidSystemProvider,
                ListenerModule listenerModule, HandlerModule handlerModule, Context context,
                PlayerConfig playerConfig, LicenseKey sourceEventSource,
                com.bitmovin.player.core.exoplayer.ExoPlayerConfig exoPlayerConfig) {
            // These two InstanceFactory wrappers must come first, because almost every later
            // factory in this class reads configProvider or contextProvider.
            this.configProvider = InstanceFactory.create(playerConfig);
            this.contextProvider = InstanceFactory.create(context);
            // Both the looper and the handler are resolved through the androidSystemProvider
            // argument. The handler is built from the looper provider, so the handler line must
            // follow this one.
            this.mainLooperProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.MainLooperFactory.create(androidSystemProvider,
                            this.contextProvider));
            this.mainHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.MainHandlerFactory.create(androidSystemProvider,
                            this.mainLooperProvider));
            // The emitter is built from the main handler provider, so it has to follow the looper
            // and handler lines. Many factories below read this field.
            this.eventEmitterProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.event.EventEmitterFactory.create(this.mainHandlerProvider));
            // The state store and the offline provider both feed sourceStateManagerProvider and
            // must precede it. The playlist store later joins that manager with its own media
            // provider.
            this.stateProvider = DoubleCheck.provider(com.bitmovin.player.core.store.StateFactory.create());
            this.offlineProvider = DoubleCheck.provider(
                    OfflineModule.provide(this.configProvider));
            this.sourceStateManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.store.SourceStateManagerFactory.create(this.stateProvider,
                            this.offlineProvider));
            // Memoized source repository built from context and config. It is read by the
            // manifest, timer, DRM service and player here, by the playlist's timeline, loaders
            // and track factories, and by the source media and loading configuration factories.
            this.sourceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceRepositoryFactory.create(this.contextProvider,
                            this.configProvider));
            // Three-step deficiency chain: the context-based deficiency object feeds the service,
            // and the service plus the emitter feed the manager. Each source component later wraps
            // deficiencyServiceProvider in its own SourceDeficiencyServiceFactory.
            this.deficiencyProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.deficiency.DeficiencyFactory.create(this.contextProvider));
            this.deficiencyServiceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.deficiency.DeficiencyServiceFactory.create(this.deficiencyProvider));
            this.deficiencyManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.deficiency.DeficiencyManagerFactory.create(
                            this.deficiencyServiceProvider, this.eventEmitterProvider));
            // The token provider feeds the subtitle provider. The player also takes tokenProvider
            // directly, so both objects come from the same memoized token.
            this.tokenProvider = DoubleCheck.provider(TokenModule.create());
            this.subtitleProvider = DoubleCheck.provider(
                    SubtitleModule.provide(this.tokenProvider));
            // Wraps the caller's licence key. Both manifestProvider and the playlist's
            // source loading graph receive this same object.
            this.eventSourceProvider = InstanceFactory.create(sourceEventSource);
            // Built only from subtitleProvider. It is shared by the manifest below and by each
            // playlist's SourceLoadingFactory.
            this.sourceOptionsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceOptionsFactory.create(this.subtitleProvider));
            // Takes six providers; the last two, deficiencyManagerProvider and
            // sourceOptionsProvider, were assigned just above, which fixes its place in this
            // phase.
            this.manifestProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.ManifestFactory.create(this.subtitleProvider,
                            this.eventEmitterProvider, this.eventSourceProvider,
                            this.sourceProvider, this.deficiencyManagerProvider,
                            this.sourceOptionsProvider));
            // Built from the source state manager. The player and each playlist's network monitor
            // receive this instance.
            this.networkProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkFactory.create(this.sourceStateManagerProvider));
            this.metadataProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.MetadataModule.provide());
            // Metadata must exist first because this ad playback state takes it. Each playlist's
            // AdScheduleFactory later reads adPlaybackStateProvider.
            this.adPlaybackStateProvider = DoubleCheck.provider(
                    AdPlaybackStateFactory.create(this.eventEmitterProvider,
                            this.metadataProvider, this.sourceStateManagerProvider));
            // Track selection feeds the adaptive track selector on the next line. Both are read
            // again by playlist and source factories, for example SourceCreatorFactory and the
            // audio, subtitle and thumbnail selectors.
            this.trackSelectionProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.abr.TrackSelectionFactory.create(this.configProvider,
                            this.eventEmitterProvider));
            this.adaptiveTrackSelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.abr.AdaptiveTrackSelectorFactory.create(
                            this.contextProvider, this.trackSelectionProvider, this.configProvider));
            // The macro provider is used by playback in initializeMedia and by the playlist's
            // NetworkRetryFactory and the source's NetworkMacroFactory.
            this.macroProvider = DoubleCheck.provider(com.bitmovin.player.core.exoplayer.MacroFactory.create());
            this.networkConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.networkconfig.NetworkConfigFactory.create());
            // The network config feeds sourceNetworkProvider. initializeMedia passes that to
            // ExoPlayerFactory and PlaybackFactory, so both lines must stay in this first phase.
            this.sourceNetworkProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.networkconfig.SourceNetworkFactory.create(this.networkConfigProvider));
        }

        /**
         * Third phase. It wires the player adapter, DRM service, retry, prefetch and the player
         * itself, then tracing, metrics, the source factory registry, job, global and DASH
         * providers. This class never reads those last six; only the playlist and source
         * components read them. It depends on initializeMedia for drmSessionManagerProvider,
         * rendererLoaderProvider, playbackProvider and timerProvider.
         */
        private void initializePlayback(com.bitmovin.player.core.factories.AndroidSystemProvider androidSystemProvider,
                ListenerModule listenerModule, HandlerModule handlerModule, Context context,
                PlayerConfig playerConfig, LicenseKey sourceEventSource,
                com.bitmovin.player.core.exoplayer.ExoPlayerConfig exoPlayerConfig) {
            this.playerAdapterProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.exoplayer.PlayerAdapterFactory.create(this.configProvider));
            // Takes the DRM session manager and renderer loader from initializeMedia and the
            // player adapter from the line above. Each source component's MediaSourceLoaderFactory
            // and SourceDrmControllerFactory later receive this service.
            this.drmServiceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.drm.DrmServiceFactory.create(this.drmSessionManagerProvider,
                            this.contextProvider, this.sourceProvider, this.eventEmitterProvider,
                            this.rendererLoaderProvider, this.playerAdapterProvider));
            this.retryProvider = DoubleCheck.provider(com.bitmovin.player.core.services.RetryFactory.create());
            // Needs drmServiceProvider and retryProvider, both assigned just above, plus playback.
            // Its output goes only into PlayerImplFactory below.
            this.prefetchProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.prefetch.PrefetchFactory.create(this.subtitleProvider,
                            this.eventEmitterProvider, this.drmServiceProvider,
                            this.playbackProvider, this.retryProvider));
            // The player takes twenty-four providers from all three phases; prefetchProvider,
            // assigned just above, is the latest of them. Because the wrapper is memoized, every
            // call to getPlayer on this component returns the one player built on the first call.
            this.playerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.player.PlayerImplFactory.create(this.configProvider,
                            this.mainHandlerProvider, this.eventEmitterProvider,
                            this.sourceStateManagerProvider, this.sourceProvider,
                            this.deficiencyManagerProvider, this.manifestProvider,
                            this.networkProvider, this.adPlaybackStateProvider,
                            this.playbackProvider, this.timerProvider,
                            this.sourceInfoProvider, this.drmSessionManagerProvider,
                            this.vrManagerProvider, this.cacheProvider,
                            this.latencyProvider, this.adCoreProvider,
                            this.listenerProvider, this.eventProvider,
                            this.subscriptionProvider, this.sessionProvider,
                            this.prefetchProvider, this.tokenProvider,
                            this.exoPlayerConfigProvider));
            // Tracing is read only by inner scopes: the playlist's AudioTrackFactory and the
            // source's BufferFactory and BitrateControllerFactory.
            this.tracingProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.services.TracingFactory.create(this.contextProvider));
            this.metricsProvider = DoubleCheck.provider(com.bitmovin.player.core.services.MetricsFactory.create());
            // Registry built from the player-level deficiency service. Each playlist's recovery
            // manager and source transition take it.
            this.sourceFactoriesProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceFactoryRegistryFactory.create(
                            this.deficiencyServiceProvider));
            // The job and global providers both resolve through androidSystemProvider. Job feeds
            // the playlist's SourceLoadingFactory, and global feeds each source's
            // BitrateEstimatorFactory.
            this.jobProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.JobModule.provide(androidSystemProvider,
                            this.contextProvider));
            this.globalProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.GlobalModule.provide(androidSystemProvider,
                            this.contextProvider));
            // Built on the memoized timer. Each source's LoadingConfigFactory takes it, so DASH
            // loading for every source under this player shares one object.
            this.dashProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.dash.DashFactory.create(this.timerProvider));
        }

        /**
         * The first call builds the player and, transitively, any of its dependencies not yet
         * resolved. Later calls return the cached instance. The Provider field is raw, so get()
         * yields Object and the cast is needed.
         */
        @Override
        public Player getPlayer() {
            return (Player) playerProvider.get();
        }

        /**
         * Returns a new factory object on every call, but each one holds this component. Playlists
         * built through different factory objects therefore still share every player-level
         * singleton.
         */
        @Override
        public PlaylistComponent.Factory playlistComponentFactory() {
            return new PlaylistComponentFactory(playerComponentImpl);
        }
    }

    /**
     * Per-playlist scope. It holds its own memoized providers plus a reference to the player
     * component whose fields it reads directly. Source components and source item components are
     * built on top of one instance and read its package-visible fields the same way.
     */
    private static final class PlaylistComponentImpl implements PlaylistComponent {
        private final PlaylistComponentImpl playlistComponentImpl = this;
        /**
         * Fixed at construction. Every player-level dependency used in this scope is taken from
         * this component's fields, never created again.
         */
        private final PlayerComponentImpl playerComponentImpl;
        Provider playlistConfigProvider;
        Provider mediaProvider;
        Provider playlistStoreProvider;
        Provider playlistProvider;
        Provider playlistBuilderProvider;
        Provider playlistTrackSelectionProvider;
        Provider trackSelectionConfigProvider;
        Provider sourceFactoryProvider;
        Provider playlistScopeProvider;
        Provider networkStateProvider;
        Provider timelineNetworkProvider;
        Provider playbackTimelineProvider;
        Provider timelineProvider;
        Provider sourceTimelineProvider;
        Provider timelineConfigProvider;
        Provider sourceResolverProvider;
        Provider timelineEventProvider;
        Provider sourceLoaderProvider;
        Provider liveProvider;
        Provider subtitleTrackProvider;
        Provider audioTrackProvider;
        Provider videoQualityProvider;
        Provider timeShiftProvider;
        Provider adConfigProvider;
        /**
         * A plain factory object rather than a Provider. initializeConfig assigns it as its last
         * step and initializeHttp wraps it, so the order of those two phases matters.
         */
        com.bitmovin.player.core.http.HttpDataSourceFactory httpDataSourceFactory;
        Provider httpDataSourceProvider;
        Provider compositeDataSourceProvider;
        com.bitmovin.player.core.http.CacheDataSourceFactory cacheDataSourceFactory;
        Provider cacheDataSourceProvider;
        com.bitmovin.player.core.http.ConfigDataSourceFactory configDataSourceFactory;
        Provider configDataSourceProvider;
        RequestDataSourceFactory requestDataSourceFactory;
        Provider requestDataSourceProvider;
        RoutingDataSourceFactory routingDataSourceFactory;
        Provider routingDataSourceProvider;
        Provider dataSourceRegistryProvider;
        Provider adRequestHandlerProvider;
        Provider licenseConfigProvider;
        Provider licenseProvider;
        Provider licenseRequestProvider;
        Provider licenseHandlerProvider;
        Provider adLoaderProvider;
        Provider adClockProvider;
        Provider adPreloaderProvider;
        Provider sourceItemComponentFactoryProvider;
        Provider adManagerProvider;
        Provider adPlaybackProvider;
        Provider exoPlayerMetricsProvider;
        Provider sourcePlaybackProvider;
        Provider sourceTransitionProvider;
        Provider recoveryManagerProvider;
        Provider sourceSettingsUpdaterProvider;
        Provider latencyControllerProvider;
        Provider vrControllerProvider;
        Provider playlistItemProvider;
        Provider sourceLoadingProvider;
        Provider cacheControllerProvider;
        Provider playlistManagerProvider;
        Provider progressProvider;
        Provider requestProvider;
        Provider timelineRequestProvider;
        Provider playlistLoaderProvider;
        Provider timelineSourceProvider;
        Provider videoProvider;
        Provider cacheLoaderProvider;
        Provider networkMonitorProvider;
        Provider schedulingProvider;
        Provider adScheduleProvider;
        Provider retryScopeProvider;
        Provider networkRetryProvider;
        Provider metadataTrackProvider;
        Provider mediaSourceStateProvider;
        Provider mediaDataProvider;
        Provider subtitleControllerProvider;
        Provider timeShiftControllerProvider;
        Provider playlistOrderProvider;
        Provider orderingProvider;
        Provider urlProvider;
        Provider trackingProvider;
        Provider playlistDelegateProvider;
        Provider adEventProvider;
        Provider adBreakControllerProvider;
        Provider licenseServiceProvider;
        Provider adTrackerProvider;
        Provider adRendererProvider;
        Provider adMetadataProvider;
        /**
         * Plain factory assigned in initializeAd and immediately wrapped into adViewProvider. It
         * is not used anywhere else.
         */
        com.bitmovin.player.core.adconfig.AdViewFactory adViewFactory;
        Provider adViewProvider;
        Provider adViewControllerProvider;
        Provider adControllerProvider;
        Provider connectionProvider;
        Provider imaNetworkProvider;
        Provider imaProvider;
        Provider adResolverProvider;
        Provider networkSettingsProvider;
        Provider playlistMetricsProvider;
        Provider bitrateConfigProvider;
        Provider bitrateSelectorProvider;

        /**
         * Runs four phases in a fixed order: initializeConfig, initializeHttp, initializeSource,
         * initializeAd. initializeHttp reads httpDataSourceFactory, adConfigProvider,
         * playlistStoreProvider and playlistScopeProvider from initializeConfig. initializeSource
         * reads adManagerProvider, adPlaybackProvider, exoPlayerMetricsProvider and
         * sourceTransitionProvider from initializeHttp. initializeAd reads playlistItemProvider,
         * sourceLoadingProvider, timeShiftControllerProvider and others from initializeSource. The
         * connection and config modules are new for each playlist, as createPlaylist shows.
         */
        PlaylistComponentImpl(PlayerComponentImpl playerComponentImpl,
                com.bitmovin.player.core.factories.ConnectionModule connectionModule,
                ConfigModule configModule, PlaylistConfig playlistConfig) {
            this.playerComponentImpl = playerComponentImpl;
            initializeConfig(connectionModule, configModule, playlistConfig);
            initializeHttp(connectionModule, configModule, playlistConfig);
            initializeSource(connectionModule, configModule, playlistConfig);
            initializeAd(connectionModule, configModule, playlistConfig);
        }

        /**
         * Third phase. It wires recovery, settings updates, latency and VR controllers, the
         * playlist item, source loading, cache control, the playlist manager, progress and request
         * modules, timeline requests, playlist and timeline-source loaders, the cache loader,
         * network monitoring and retry, ad scheduling, metadata tracks, media source state and
         * data, subtitles and time shift. Of its parameters it reads only configModule.
         */
        private void initializeSource(com.bitmovin.player.core.factories.ConnectionModule connectionModule,
                ConfigModule configModule, PlaylistConfig playlistConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            // Mixes player-level config, source factories, recovery, ExoPlayer config and source
            // settings with this playlist's store and builder. playlistItemProvider below takes
            // the result.
            this.recoveryManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.recovery.RecoveryManagerFactory.create(player.configProvider,
                            this.playlistStoreProvider, player.sourceFactoriesProvider,
                            this.playlistBuilderProvider, player.recoveryProvider,
                            player.exoPlayerConfigProvider, player.sourceSettingsProvider));
            this.sourceSettingsUpdaterProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceSettingsUpdaterFactory.create(
                            this.playlistStoreProvider, player.sourceSettingsProvider,
                            player.playbackProvider, player.eventEmitterProvider,
                            player.exoPlayerConfigProvider, this.playlistScopeProvider));
            // Built from the playlist timeline and store. It exists only to feed
            // playlistItemProvider below.
            this.latencyControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.latency.LatencyControllerFactory.create(this.timelineProvider,
                            this.playlistStoreProvider));
            this.vrControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.vr.VrControllerFactory.create(player.eventEmitterProvider,
                            this.playlistBuilderProvider, player.bandwidthProvider,
                            player.vrManagerProvider, player.vrProvider));
            // The playlist item takes twenty-two providers. Five of them come from initializeHttp
            // (ad manager, ad playback, ExoPlayer metrics, source transition) or from the lines
            // just above (recovery manager, settings updater, latency and VR controllers), which
            // fixes its position. adScheduleProvider and playlistDelegateProvider read it later.
            this.playlistItemProvider = DoubleCheck.provider(PlaylistItemFactory.create(
                    this.playlistStoreProvider, player.eventEmitterProvider, player.sourceProvider,
                    this.timelineProvider, this.sourceTimelineProvider, this.timelineConfigProvider,
                    this.liveProvider, this.subtitleTrackProvider, this.audioTrackProvider,
                    this.videoQualityProvider, this.timeShiftProvider, this.adManagerProvider,
                    this.adPlaybackProvider, this.exoPlayerMetricsProvider,
                    this.sourceTransitionProvider, this.recoveryManagerProvider,
                    this.sourceSettingsUpdaterProvider, this.latencyControllerProvider,
                    this.vrControllerProvider, player.vrManagerProvider,
                    player.adaptiveTrackSelectorProvider, player.playbackProvider));
            // Combines playlist scope and store with player-level emitter, source repository, job,
            // source options and metrics. It sits here because initializeAd passes it to the
            // playlist delegate.
            this.sourceLoadingProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.loader.SourceLoadingFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, player.eventEmitterProvider,
                            player.eventSourceProvider, player.sourceProvider, player.jobProvider,
                            player.sourceOptionsProvider, player.metricsProvider));
            this.cacheControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.cache.CacheControllerFactory.create(this.playlistStoreProvider,
                            player.playbackProvider, player.eventEmitterProvider,
                            this.playlistBuilderProvider));
            // Takes only the store, emitter and playback. Like most of its neighbours it ends up
            // in the playlist delegate.
            this.playlistManagerProvider = DoubleCheck.provider(PlaylistManagerFactory.create(
                    this.playlistStoreProvider, player.eventEmitterProvider, player.playbackProvider));
            // ProgressModule and RequestModule results are used without DoubleCheck, so this class
            // adds no caching to them. requestProvider must exist before timelineRequestProvider
            // is wired on the next line.
            this.progressProvider = ProgressModule.create(configModule);
            this.requestProvider = RequestModule.create(configModule);
            // Timeline requests feed both playlistLoaderProvider and timelineSourceProvider below,
            // and the playlist delegate reads them too.
            this.timelineRequestProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineRequestFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, this.sourceTimelineProvider,
                            this.requestProvider));
            this.playlistLoaderProvider = DoubleCheck.provider(PlaylistLoaderFactory.create(
                    this.playlistScopeProvider, this.playlistStoreProvider,
                    player.eventEmitterProvider, this.liveProvider, this.progressProvider,
                    this.timelineRequestProvider));
            this.timelineSourceProvider = DoubleCheck.provider(SourceFactory.create(
                    this.playlistScopeProvider, this.playlistStoreProvider,
                    player.eventEmitterProvider, this.playlistBuilderProvider,
                    player.playbackProvider, this.timelineRequestProvider));
            // Also left unwrapped. The cache loader below and the playlist delegate each receive
            // this same provider object.
            this.videoProvider = VideoModule.create(configModule);
            // Uses sourceFactoryProvider and liveProvider from initializeConfig, plus the video
            // and progress module providers. Reordering would pass null for those two module
            // fields.
            this.cacheLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.cache.CacheLoaderFactory.create(this.playlistStoreProvider,
                            this.playlistProvider, this.playlistBuilderProvider,
                            player.eventEmitterProvider, this.sourceFactoryProvider,
                            this.videoProvider, this.liveProvider, this.progressProvider));
            this.networkMonitorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkMonitorFactory.create(this.playlistBuilderProvider,
                            player.networkProvider));
            // Unwrapped scheduling module provider. The ad schedule on the next line takes it, and
            // so does the playlist delegate.
            this.schedulingProvider = com.bitmovin.player.core.factories.SchedulingModule.create(configModule);
            // Reads playlistItemProvider, so it must follow that line. It also takes the
            // player-level subscription and ad playback state providers.
            this.adScheduleProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdScheduleFactory.create(this.playlistItemProvider,
                            this.schedulingProvider, player.subscriptionProvider,
                            player.adPlaybackStateProvider, this.playlistScopeProvider));
            // Retry scope built from player playback and retry. The next line uses it, and so do
            // each source component's NetworkLoaderFactory and MediaSourceFactory.
            this.retryScopeProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.scope.RetryScopeFactory.create(player.playbackProvider,
                            player.retryProvider));
            // Combines playlist scope and store, the player's macro provider and the retry scope
            // from the line above.
            this.networkRetryProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkRetryFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, player.macroProvider, this.retryScopeProvider));
            this.metadataTrackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.metadata.MetadataTrackFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, player.eventEmitterProvider,
                            this.playlistBuilderProvider, player.playbackProvider,
                            player.exoPlayerProvider));
            // The media source state and media data providers both depend only on playlist store
            // or builder and player playback. Both are passed on to the playlist delegate.
            this.mediaSourceStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.mediasource.MediaSourceStateFactory.create(
                            this.playlistStoreProvider, this.playlistBuilderProvider,
                            player.playbackProvider));
            this.mediaDataProvider = DoubleCheck.provider(MediaDataFactory.create(
                    this.playlistScopeProvider, this.playlistStoreProvider,
                    this.playlistBuilderProvider, player.eventEmitterProvider,
                    player.playbackProvider));
            // Reads subtitleTrackProvider, which initializeConfig built from SubtitleCueFactory.
            this.subtitleControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.subtitle.SubtitleControllerFactory.create(
                            this.playlistStoreProvider, this.playlistScopeProvider,
                            this.subtitleTrackProvider));
            // Built from the source resolver and store. initializeAd's PlaylistOrderFactory reads
            // it, so it must be set before that phase.
            this.timeShiftControllerProvider = DoubleCheck.provider(TimeShiftControllerFactory.create(
                    this.sourceResolverProvider, this.playlistStoreProvider));
        }

        /**
         * Second phase. It assembles the data source stack: a composite of default, HTTP and file
         * sources, plus cache, config, request and routing sources, all registered in one data
         * source registry. On top of that it wires ad request handling, the licence chain, ad
         * loading and preloading, the ad manager, ad playback, ExoPlayer metrics, source playback
         * and source transition. It reads only playlist fields set by initializeConfig, together
         * with player fields.
         */
        private void initializeHttp(com.bitmovin.player.core.factories.ConnectionModule connectionModule,
                ConfigModule configModule, PlaylistConfig playlistConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            // Wraps the factory object created at the end of initializeConfig. No DoubleCheck is
            // applied here, so this class adds no caching.
            this.httpDataSourceProvider = com.bitmovin.player.core.http.HttpDataSourceProviderFactory.create(
                    this.httpDataSourceFactory);
            // The default and file factories are created inline and not kept in fields, so nothing
            // else in this class can reach them. Only the HTTP part of the composite is shared
            // through a field.
            this.compositeDataSourceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.http.CompositeDataSourceFactory.create(
                            com.bitmovin.player.core.http.DefaultDataSourceFactory.create(),
                            this.httpDataSourceProvider,
                            com.bitmovin.player.core.http.FileDataSourceFactory.create()));
            // Like the config, request and routing sources below, this follows a two-step pattern:
            // a plain factory object, then a provider adapter around it. None of the five adapters
            // is memoized here.
            this.cacheDataSourceFactory = com.bitmovin.player.core.http.CacheDataSourceFactory.create();
            this.cacheDataSourceProvider = com.bitmovin.player.core.http.CacheDataSourceProviderFactory.create(
                    this.cacheDataSourceFactory);
            this.configDataSourceFactory = com.bitmovin.player.core.http.ConfigDataSourceFactory.create(
                    player.configProvider);
            this.configDataSourceProvider = com.bitmovin.player.core.http.ConfigDataSourceProviderFactory.create(
                    this.configDataSourceFactory);
            // The request data source factory comes from getInstance rather than a per-playlist
            // create call.
            this.requestDataSourceFactory = RequestDataSourceFactory.getInstance();
            this.requestDataSourceProvider = com.bitmovin.player.core.http.RequestDataSourceProviderFactory.create(
                    this.requestDataSourceFactory);
            // The routing factory is the only data source here that depends on player-level state,
            // the context provider.
            this.routingDataSourceFactory = RoutingDataSourceFactory.create(player.contextProvider);
            this.routingDataSourceProvider = RoutingDataSourceFactoryAdapter.create(this.routingDataSourceFactory);
            // One registry per playlist, built from the composite, cache, config, request and
            // routing sources plus player context and renderer. The ad request handler, the IMA
            // network provider and each source component's LoadingFactory all receive this
            // registry.
            this.dataSourceRegistryProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.http.DataSourceRegistryFactory.create(player.contextProvider,
                            player.rendererProvider, this.compositeDataSourceProvider,
                            this.cacheDataSourceProvider, this.configDataSourceProvider,
                            this.requestDataSourceProvider, this.routingDataSourceProvider));
            // Ad request handling over the registry. Both the licence handler and the licence
            // service take it.
            this.adRequestHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads2.AdRequestHandlerFactory.create(this.dataSourceRegistryProvider,
                            player.eventEmitterProvider));
            // Licence chain: the player config feeds the licence config, then the licence, then
            // the licence request. The handler combines the request with the ad request handler.
            // initializeAd's LicenseServiceFactory receives the last three links.
            this.licenseConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.LicenseConfigFactory.create(player.configProvider));
            this.licenseProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.license.LicenseFactory.create(this.licenseConfigProvider));
            this.licenseRequestProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.LicenseRequestFactory.create(this.licenseProvider));
            this.licenseHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.LicenseHandlerFactory.create(this.adRequestHandlerProvider,
                            this.licenseRequestProvider));
            // The ad loader and ad preloader share the one memoized licence handler. Only the
            // preloader takes the playlist-level ad clock.
            this.adLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.adloading.AdLoaderFactory.create(this.playlistScopeProvider,
                            this.licenseHandlerProvider, this.adConfigProvider));
            // Playlist-level ad clock, separate from the adClockProvider field of each source item
            // component. The ad controller in initializeAd also takes this one.
            this.adClockProvider = DoubleCheck.provider(com.bitmovin.player.core.adconfig.AdClockFactory.create());
            this.adPreloaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.adloading.AdPreloaderFactory.create(this.playlistScopeProvider,
                            this.licenseHandlerProvider, this.adClockProvider));
            // Hands out a new source item component factory on every request.
            this.sourceItemComponentFactoryProvider = new Provider<SourceItemComponent.Factory>() {
                @Override
                public SourceItemComponent.Factory get() {
                    // The anonymous provider runs this body on each get(), so the ad manager gets
                    // a new factory object every time it asks. Creating the factory defers the
                    // reads of playlist fields until then. SourceItemDependenciesImpl reads
                    // adResolverProvider, which initializeAd assigns after this phase, so building
                    // a source item component is only useful once this component's constructor has
                    // returned.
                    return new SourceItemComponentFactory(PlaylistComponentImpl.this.playerComponentImpl,
                            PlaylistComponentImpl.this.playlistComponentImpl);
                }
            };
            // The ad manager itself is memoized per playlist, but it receives the unmemoized
            // factory provider above. Every createSourceItemComponent call through those factories
            // builds a SourceItemDependenciesImpl with its own ad singletons. Each source
            // component's SourceAdFactory receives this manager.
            this.adManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdManagerFactory.create(player.eventEmitterProvider,
                            player.configProvider, player.metadataProvider, this.adConfigProvider,
                            this.adLoaderProvider, this.adPreloaderProvider,
                            this.sourceItemComponentFactoryProvider, player.listenerProvider));
            // Needs adManagerProvider from the line above, and is needed in turn by
            // playlistItemProvider in initializeSource.
            this.adPlaybackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdPlaybackFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, this.adManagerProvider));
            // Joins the player-level ExoPlayer provider with player metrics. It is placed in this
            // phase so initializeSource can pass it to the playlist item.
            this.exoPlayerMetricsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audio.ExoPlayerMetricsFactory.create(player.exoPlayerProvider,
                            player.metricsProvider));
            // Takes playbackTimelineProvider from initializeConfig and feeds
            // sourceTransitionProvider on the next line.
            this.sourcePlaybackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourcePlaybackFactory.create(this.playlistScopeProvider,
                            player.playbackProvider, player.eventEmitterProvider,
                            this.playlistBuilderProvider, this.playlistStoreProvider,
                            this.playbackTimelineProvider));
            // Mixes the playlist builder and source playback with the player's deficiency manager,
            // playback and source factory registry. initializeSource passes it to the playlist
            // item.
            this.sourceTransitionProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.transition.SourceTransitionFactory.create(
                            this.playlistBuilderProvider, player.deficiencyManagerProvider,
                            player.playbackProvider, this.sourcePlaybackProvider,
                            player.sourceFactoriesProvider));
        }

        /**
         * Last phase. It wires playlist ordering, the ordering, URL and tracking modules, the
         * playlist delegate, ad events, the ad break controller, the licence service, ad tracking,
         * rendering, metadata and views, the ad controller, connection, IMA, the ad resolver,
         * network settings, playlist metrics, and bitrate configuration and selection. Source
         * components read networkSettingsProvider, playlistMetricsProvider and
         * bitrateSelectorProvider from here, and source items read adResolverProvider.
         */
        private void initializeAd(com.bitmovin.player.core.factories.ConnectionModule connectionModule,
                ConfigModule configModule, PlaylistConfig playlistConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            // Reads timeShiftControllerProvider, which initializeSource assigned last. It must be
            // set before the playlist delegate below.
            this.playlistOrderProvider = DoubleCheck.provider(PlaylistOrderFactory.create(
                    this.playlistStoreProvider, this.playlistBuilderProvider,
                    this.playlistScopeProvider, this.sourceResolverProvider,
                    this.timelineProvider, this.timeShiftControllerProvider));
            // The ordering, URL and tracking modules come from this playlist's ConfigModule
            // without DoubleCheck. All three go only into the playlist delegate.
            this.orderingProvider = com.bitmovin.player.core.factories.OrderingModule.create(configModule);
            this.urlProvider = UrlModule.create(configModule);
            this.trackingProvider = com.bitmovin.player.core.factories.TrackingModule.create(configModule);
            // The delegate takes twenty-eight providers from all four phases and from the player.
            // Its latest inputs are playlistOrderProvider and the three module providers above,
            // which fixes its place. getPlaylistDelegate returns the one memoized delegate.
            this.playlistDelegateProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.PlaylistDelegateFactory.create(this.playlistConfigProvider,
                            this.playlistStoreProvider, player.eventEmitterProvider,
                            this.playlistProvider, this.playlistBuilderProvider,
                            this.sourceFactoryProvider, this.playlistItemProvider,
                            this.sourceLoadingProvider, this.cacheControllerProvider,
                            this.playlistManagerProvider, this.playlistLoaderProvider,
                            this.timelineSourceProvider, this.cacheLoaderProvider,
                            this.networkMonitorProvider, this.adScheduleProvider,
                            this.networkRetryProvider, this.metadataTrackProvider,
                            this.mediaSourceStateProvider, this.mediaDataProvider,
                            this.subtitleControllerProvider, this.timelineRequestProvider,
                            this.playlistOrderProvider, player.subscriptionProvider,
                            this.videoProvider, this.schedulingProvider, this.orderingProvider,
                            this.urlProvider, this.trackingProvider));
            this.adEventProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdEventFactory.create(this.playlistStoreProvider,
                            player.eventEmitterProvider));
            // The ad break config and policy are created inline and not kept in fields, so only
            // this controller holds them.
            this.adBreakControllerProvider = DoubleCheck.provider(AdBreakControllerFactory.create(
                    this.playlistStoreProvider, player.eventEmitterProvider,
                    this.sourceTimelineProvider, this.liveProvider,
                    com.bitmovin.player.core.ads2.AdBreakConfigFactory.create(),
                    com.bitmovin.player.core.ads2.AdBreakPolicyFactory.create()));
            // Takes all three licence links from initializeHttp: the ad request handler, the
            // licence request and the licence handler.
            this.licenseServiceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.LicenseServiceFactory.create(this.adRequestHandlerProvider,
                            this.licenseRequestProvider, this.licenseHandlerProvider));
            // One ad tracker per playlist. Both the ad renderer and IMA receive it.
            this.adTrackerProvider = DoubleCheck.provider(AdTrackerFactory.create(
                    this.adConfigProvider, player.eventEmitterProvider));
            this.adRendererProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads2.AdRendererFactory.create(this.adTrackerProvider,
                            player.rendererProvider, player.configProvider));
            this.adMetadataProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdMetadataFactory.create(player.metadataProvider));
            // The view factory is built from ad config, ad metadata, emitter and scope. It is
            // wrapped without caching into adViewProvider, which the memoized view controller on
            // the following lines takes.
            this.adViewFactory = com.bitmovin.player.core.adconfig.AdViewFactory.create(this.adConfigProvider,
                    this.adMetadataProvider, player.eventEmitterProvider, this.playlistScopeProvider);
            this.adViewProvider = com.bitmovin.player.core.adconfig.AdViewProviderFactory.create(this.adViewFactory);
            this.adViewControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads2.AdViewControllerFactory.create(this.adViewProvider));
            // The ad controller takes twelve providers, including the ad event, ad break
            // controller, licence service, ad renderer and ad view controller assigned just above,
            // so those must come first.
            this.adControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads2.AdControllerFactory.create(this.playlistScopeProvider,
                            this.timelineProvider, player.eventEmitterProvider, this.adEventProvider,
                            this.adBreakControllerProvider, this.playlistStoreProvider,
                            this.licenseServiceProvider, this.adConfigProvider, player.configProvider,
                            this.adRendererProvider, this.adViewControllerProvider,
                            this.adClockProvider));
            // Connection provider from this playlist's ConnectionModule, left unwrapped. The ad
            // resolver below takes it.
            this.connectionProvider = com.bitmovin.player.core.factories.ConnectionFactory.create(connectionModule);
            // The IMA network sits on the same data source registry as the ad request handler. The
            // IMA object takes it along with the ad tracker.
            this.imaNetworkProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ima.ImaNetworkFactory.create(this.dataSourceRegistryProvider,
                            player.eventEmitterProvider));
            this.imaProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ima.ImaFactory.create(this.playlistScopeProvider,
                            this.timelineProvider, player.eventEmitterProvider,
                            this.imaNetworkProvider, player.configProvider, this.adTrackerProvider));
            // The resolver joins the ad controller, connection and IMA. Each source item component
            // reads this field for its clock, ad player and advertising bundle.
            this.adResolverProvider = DoubleCheck.provider(AdResolverFactory.create(
                    player.eventEmitterProvider, this.adControllerProvider,
                    this.connectionProvider, this.imaProvider));
            // Unwrapped network settings module provider. Each source component passes it to
            // PlayerFactory for its source bundle.
            this.networkSettingsProvider = NetworkModule.create(configModule);
            this.playlistMetricsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.services.PlaylistMetricsFactory.create());
            // Playlist-level bitrate config used only for the selector on the next line. The
            // selector is shared by every source's BitrateControllerFactory. Source components
            // also keep their own field named bitrateConfigProvider, which is separate from this
            // one.
            this.bitrateConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bitrate.BitrateConfigFactory.create());
            this.bitrateSelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bitratecontrol.BitrateSelectorFactory.create(
                            this.bitrateConfigProvider));
        }

        /**
         * First phase. It turns playlistConfig into a provider and wires media, playlist store,
         * playlist, builder, track selection, source creation, scope, network state, timelines,
         * timeline config, source resolution, timeline events, source loading, live, subtitle,
         * audio and video tracks, time shift and ad config. It ends by creating the plain HTTP
         * data source factory. Only playlistConfig is read from its parameters.
         */
        private void initializeConfig(com.bitmovin.player.core.factories.ConnectionModule connectionModule,
                ConfigModule configModule, PlaylistConfig playlistConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            // Chain of dependencies: the playlist config feeds media, media and the player's
            // source state manager feed the store, and the store feeds the playlist and then the
            // builder. Most later providers in all playlist phases take the store or the builder.
            this.playlistConfigProvider = InstanceFactory.create(playlistConfig);
            this.mediaProvider = DoubleCheck.provider(MediaModule.create(player.configProvider,
                    this.playlistConfigProvider));
            this.playlistStoreProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.store.PlaylistStoreFactory.create(player.sourceStateManagerProvider,
                            this.mediaProvider));
            this.playlistProvider = DoubleCheck.provider(PlaylistFactory.create(
                    player.eventEmitterProvider, this.playlistStoreProvider, this.playlistConfigProvider));
            this.playlistBuilderProvider = DoubleCheck.provider(PlaylistBuilderFactory.create(
                    this.playlistStoreProvider, this.playlistProvider));
            // Track selection for this playlist combines the player's source state manager with
            // the builder. Its config on the following lines uses the builder alone.
            this.playlistTrackSelectionProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.trackselection.PlaylistTrackSelectionFactory.create(
                            player.sourceStateManagerProvider, this.playlistBuilderProvider));
            this.trackSelectionConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.trackselection.TrackSelectionConfigFactory.create(
                            this.playlistBuilderProvider));
            // The source creator mixes nine providers from both scopes. The cache loader and the
            // playlist delegate take this one memoized instance.
            this.sourceFactoryProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceCreatorFactory.create(player.eventEmitterProvider,
                            player.configProvider, this.playlistBuilderProvider,
                            player.adaptiveTrackSelectorProvider, this.playlistTrackSelectionProvider,
                            player.trackSelectionProvider, this.trackSelectionConfigProvider,
                            player.playbackProvider, player.deficiencyServiceProvider));
            // The playlist scope depends only on the player's subtitle provider. Each source
            // component derives its own scope from this field through SourceScopeFactory.
            this.playlistScopeProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.scope.PlaylistScopeFactory.create(player.subtitleProvider));
            this.networkStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkStateFactory.create(player.playbackProvider));
            this.timelineNetworkProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineNetworkFactory.create(this.networkStateProvider));
            // The playback timeline feeds both the timeline and time shift below, and
            // initializeHttp's source playback.
            this.playbackTimelineProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.PlaybackTimelineFactory.create(player.playbackProvider));
            // Needs the network state, network timeline and playback timeline from the lines just
            // above, which is why these three precede it.
            this.timelineProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, player.eventEmitterProvider,
                            player.sourceProvider, player.playbackProvider,
                            this.timelineNetworkProvider, this.playbackTimelineProvider,
                            this.playlistBuilderProvider));
            this.sourceTimelineProvider = DoubleCheck.provider(SourceTimelineFactory.create(
                    this.playlistStoreProvider, this.playlistBuilderProvider, player.playbackProvider));
            this.timelineConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineConfigFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, player.configProvider,
                            player.eventEmitterProvider));
            // Source resolver from store, builder and emitter. The source loader below, the time
            // shift controller and playlist order read it later.
            this.sourceResolverProvider = DoubleCheck.provider(SourceResolverFactory.create(
                    this.playlistStoreProvider, this.playlistBuilderProvider, player.eventEmitterProvider));
            this.timelineEventProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineEventFactory.create(this.playlistStoreProvider,
                            player.eventEmitterProvider));
            // Takes the resolver and timeline events from the two preceding lines and feeds
            // liveProvider next.
            this.sourceLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.datasource.SourceLoaderFactory.create(this.playlistScopeProvider,
                            this.playlistStoreProvider, player.eventEmitterProvider,
                            player.sourceProvider, player.playbackProvider,
                            this.playlistBuilderProvider, this.sourceResolverProvider,
                            this.timelineEventProvider));
            // Live is built from the source loader and timeline. The playlist item, playlist
            // loader, cache loader and ad break controller all take it.
            this.liveProvider = DoubleCheck.provider(LiveModule.create(this.sourceLoaderProvider,
                    this.timelineProvider));
            this.subtitleTrackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.subtitle.SubtitleCueFactory.create(this.playlistStoreProvider,
                            player.eventEmitterProvider, player.playbackProvider));
            // Reads the player's tracingProvider, which PlayerComponentImpl sets in
            // initializePlayback. That phase has already run by the time any playlist component is
            // constructed.
            this.audioTrackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audio.AudioTrackFactory.create(player.eventEmitterProvider,
                            player.tracingProvider, this.playlistBuilderProvider,
                            player.sourceProvider, player.playbackProvider,
                            player.adaptiveTrackSelectorProvider));
            this.videoQualityProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.video.VideoQualityFactory.create(player.eventEmitterProvider,
                            this.playlistBuilderProvider, player.sourceProvider,
                            player.playbackProvider, player.adaptiveTrackSelectorProvider));
            this.timeShiftProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimeShiftFactory.create(this.playlistScopeProvider,
                            player.configProvider, this.timelineProvider,
                            this.playbackTimelineProvider));
            // Created without inputs but needed by initializeHttp's ad loader and by
            // initializeAd's view factory, tracker and controller.
            this.adConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.adconfig.AdConfigFactory.create());
            // Plain factory assigned last; initializeHttp must run after this phase to wrap it.
            this.httpDataSourceFactory = com.bitmovin.player.core.http.HttpDataSourceFactory.create();
        }

        /**
         * New factory on each call. All factories share this playlist and its player, so sources
         * created through any of them see the same playlist-level singletons.
         */
        @Override
        public SourceComponent.SourceComponentFactory sourceComponentFactory() {
            return new SourceComponentFactory(playerComponentImpl, playlistComponentImpl);
        }

        @Override
        public SourceController getStore() {
            // Resolves the memoized playlistProvider and casts it, since the raw Provider returns
            // Object.
            return (SourceController) playlistProvider.get();
        }

        @Override
        public PlaybackSession getPlaylistDelegate() {
            // The first call builds the delegate and the large graph beneath it. Later calls
            // return the cached delegate.
            return (PlaybackSession) playlistDelegateProvider.get();
        }
    }

    /**
     * Per-source-item scope for ad-related objects. Each instance builds its own memoized
     * providers, so ad clock, state, listener, player, cache, download, loader, UI, source and
     * bundle are not shared between items. Player and playlist providers are read from the two
     * outer components and shared.
     */
    private static final class SourceItemDependenciesImpl implements SourceItemComponent {
        private final SourceItemDependenciesImpl sourceItemDependenciesImpl = this;
        private final PlayerComponentImpl playerComponentImpl;
        private final PlaylistComponentImpl playlistComponentImpl;
        Provider adContextProvider;
        Provider adClockProvider;
        Provider adStateProvider;
        Provider adListenerProvider;
        Provider adPlayerProvider;
        Provider adCacheProvider;
        Provider adSettingsProvider;
        Provider adDownloadProvider;
        Provider adLoaderProvider;
        Provider adUiProvider;
        Provider adSourceProvider;
        Provider advertisingBundleProvider;

        SourceItemDependenciesImpl(PlayerComponentImpl playerComponentImpl,
                PlaylistComponentImpl playlistComponentImpl) {
            this.playerComponentImpl = playerComponentImpl;
            this.playlistComponentImpl = playlistComponentImpl;
            initializeProviders();
        }

        /**
         * Single phase in which order still matters. The listener must precede the player, cache,
         * download, loader and source. The state must precede the player, the cache must precede
         * download, and the bundle comes last because it takes nine providers.
         */
        private void initializeProviders() {
            PlayerComponentImpl player = this.playerComponentImpl;
            PlaylistComponentImpl playlist = this.playlistComponentImpl;
            // The ad context combines player context, the shared ad core and metadata. Only the
            // advertising bundle takes it.
            this.adContextProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.AdContextFactory.create(player.contextProvider,
                            player.adCoreProvider, player.metadataProvider));
            // Source-item clock built through ClockModule from the ad core, emitter and playlist
            // ad resolver. It is separate from the playlist-level adClockProvider.
            this.adClockProvider = DoubleCheck.provider(ClockModule.provide(player.adCoreProvider,
                    player.eventEmitterProvider, playlist.adResolverProvider));
            this.adStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads2.AdStateFactory.create());
            this.adListenerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdListenerFactory.create(player.eventEmitterProvider));
            // Reads playlist.adResolverProvider, which the playlist assigns in initializeAd. This
            // is why source items are created lazily through the playlist's factory provider.
            this.adPlayerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.AdPlayerFactory.create(player.adCoreProvider,
                            player.eventEmitterProvider, playlist.adResolverProvider,
                            this.adStateProvider, this.adListenerProvider));
            // The cache takes the listener. Download takes the listener, cache and settings, so
            // these three lines keep this order.
            this.adCacheProvider = DoubleCheck.provider(CacheModule.create(this.adListenerProvider));
            this.adSettingsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.AdSettingsFactory.create(player.configProvider));
            this.adDownloadProvider = DoubleCheck.provider(DownloadModule.create(this.adListenerProvider,
                    this.adCacheProvider, this.adSettingsProvider));
            // Separate from the playlist's own adLoaderProvider. This one is built by AdModule
            // from eleven providers of all three scopes, including the source item's player,
            // clock, listener, cache and download.
            this.adLoaderProvider = DoubleCheck.provider(AdModule.create(playlist.playlistStoreProvider,
                    player.eventEmitterProvider, playlist.playlistScopeProvider, player.configProvider,
                    this.adPlayerProvider, this.adClockProvider, player.metadataProvider,
                    this.adListenerProvider, this.adCacheProvider, this.adDownloadProvider,
                    playlist.playlistBuilderProvider));
            // Ad UI mixes the shared ad core and metadata with the playlist's ad config, ad
            // metadata and scope.
            this.adUiProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.AdUiFactory.create(player.adCoreProvider,
                            playlist.adConfigProvider, player.metadataProvider,
                            playlist.adMetadataProvider, playlist.playlistScopeProvider));
            this.adSourceProvider = DoubleCheck.provider(AdSourceFactory.create(
                    playlist.playlistScopeProvider, this.adListenerProvider, player.eventEmitterProvider));
            // Final assembly of the source item. It takes the ad core, context, clock, player,
            // loader, listener, UI, playlist ad resolver and ad source.
            this.advertisingBundleProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.ads.AdvertisingBundleFactory.create(player.adCoreProvider,
                            this.adContextProvider, this.adClockProvider, this.adPlayerProvider,
                            this.adLoaderProvider, this.adListenerProvider, this.adUiProvider,
                            playlist.adResolverProvider, this.adSourceProvider));
        }

        @Override
        public LazyAdvertisingBundle getSourceInternals() {
            // The first call builds the bundle and its source-item dependencies. Later calls on
            // the same component return the cached bundle.
            return (LazyAdvertisingBundle) advertisingBundleProvider.get();
        }
    }

    /**
     * Stateless apart from the two outer components. Each createSourceItemComponent call builds a
     * fresh SourceItemDependenciesImpl over them.
     */
    private static final class SourceItemComponentFactory implements SourceItemComponent.Factory {
        private final PlayerComponentImpl playerComponentImpl;
        private final PlaylistComponentImpl playlistComponentImpl;

        private SourceItemComponentFactory(PlayerComponentImpl playerComponentImpl,
                PlaylistComponentImpl playlistComponentImpl) {
            this.playerComponentImpl = playerComponentImpl;
            this.playlistComponentImpl = playlistComponentImpl;
        }

        @Override
        public SourceItemComponent createSourceItemComponent() {
            return new SourceItemDependenciesImpl(playerComponentImpl, playlistComponentImpl);
        }
    }

    /**
     * Holds only the player component. Each createPlaylist call makes a new playlist scope under
     * it.
     */
    private static final class PlaylistComponentFactory implements PlaylistComponent.Factory {
        private final PlayerComponentImpl playerComponentImpl;

        private PlaylistComponentFactory(PlayerComponentImpl playerComponentImpl) {
            this.playerComponentImpl = playerComponentImpl;
        }

        @Override
        public PlaylistComponent createPlaylist(PlaylistConfig playlistConfig) {
            // Rejects a null config with NullPointerException before any wiring, so no component
            // is built in that case. Each playlist also gets its own new ConnectionModule and
            // ConfigModule.
            Preconditions.checkNotNull(playlistConfig);
            return new PlaylistComponentImpl(playerComponentImpl,
                    new com.bitmovin.player.core.factories.ConnectionModule(),
                    new ConfigModule(), playlistConfig);
        }
    }

    /**
     * Per-source scope created with a source id, a per-source event emitter and a SourceConfig.
     * Several fields reuse names from the playlist or player (deficiencyServiceProvider,
     * audioTrackProvider, subtitleTrackProvider, videoQualityProvider, subtitleControllerProvider,
     * bitrateConfigProvider). They are separate providers, so code here uses the this., player. or
     * playlist. prefix to pick the right one.
     */
    private static final class SourceComponentImpl implements SourceComponent {
        private final SourceComponentImpl sourceComponentImpl = this;
        private final PlayerComponentImpl playerComponentImpl;
        private final PlaylistComponentImpl playlistComponentImpl;
        Provider sourceIdProvider;
        Provider sourceConfigProvider;
        Provider sourceStateProvider;
        Provider sourceStoreProvider;
        Provider sourceScopeProvider;
        Provider sourceEventEmitterProvider;
        Provider sourceEventsProvider;
        Provider timelineTrackerProvider;
        Provider sourceDetailsProvider;
        Provider mediaConfigProvider;
        Provider deficiencyServiceProvider;
        Provider audioTrackProvider;
        Provider mediaParserProvider;
        Provider subtitleTrackProvider;
        Provider videoQualityProvider;
        Provider thumbnailParserProvider;
        Provider thumbnailTrackProvider;
        Provider mediaTracksProvider;
        Provider mediaSourceConfigProvider;
        Provider networkSourceProvider;
        Provider networkLoaderProvider;
        Provider mediaThumbnailProvider;
        Provider mediaSourceProvider;
        Provider bitrateConfigProvider;
        Provider bitrateEstimatorProvider;
        Provider xmlProvider;
        Provider abrConfigProvider;
        Provider abrProvider;
        Provider bufferProvider;
        Provider loadConfigProvider;
        Provider dashConfigProvider;
        Provider bitrateControllerProvider;
        Provider idProvider;
        Provider geoProvider;
        Provider timeProvider;
        Provider jsonProvider;
        Provider loadingProvider;
        Provider loadingConfigProvider;
        Provider loadErrorPolicyProvider;
        Provider loadErrorHandlerProvider;
        Provider mediaEventsProvider;
        com.bitmovin.player.core.mediasource.MediaSourceBuilderFactory mediaSourceBuilderFactory;
        Provider mediaSourceBuilderProvider;
        Provider mediaLoaderProvider;
        Provider audioControllerProvider;
        Provider metadataControllerProvider;
        Provider metadataTrackerProvider;
        Provider seekConfigProvider;
        Provider seekStateProvider;
        Provider seekPolicyProvider;
        Provider seekControllerProvider;
        Provider timelineUpdaterProvider;
        Provider drmSourceProvider;
        Provider mediaSourceLoaderProvider;
        Provider networkMacroProvider;
        Provider networkRequestProvider;
        Provider mediaStateProvider;
        Provider mediaPlaybackProvider;
        Provider audioSelectorProvider;
        Provider subtitleControllerProvider;
        Provider subtitleSelectorProvider;
        Provider subtitleLoaderProvider;
        Provider thumbnailControllerProvider;
        Provider thumbnailLoaderProvider;
        Provider thumbnailSelectorProvider;
        Provider videoQualityControllerProvider;
        Provider mediaInfoProvider;
        Provider mediaControllerProvider;
        Provider sourceAdProvider;
        Provider sourceAdControllerProvider;
        Provider sourceRecoveryProvider;
        Provider drmControllerProvider;
        Provider timelineMetricsProvider;
        Provider sourceBundleProvider;

        /**
         * Runs initializeCore, initializeSession and initializePlayback in that order. Session
         * reads bitrateEstimatorProvider, deficiencyServiceProvider, mediaSourceConfigProvider and
         * mediaSourceProvider from Core. Playback reads geoProvider, seekPolicyProvider,
         * jsonProvider, mediaLoaderProvider and bitrateControllerProvider from Session. Reordering
         * would pass null to those factories.
         */
        SourceComponentImpl(PlayerComponentImpl playerComponentImpl,
                PlaylistComponentImpl playlistComponentImpl, String sourceId,
                com.bitmovin.player.core.event.SourceEventEmitter sourceEventEmitter,
                SourceConfig sourceConfig) {
            this.playerComponentImpl = playerComponentImpl;
            this.playlistComponentImpl = playlistComponentImpl;
            initializeCore(sourceId, sourceEventEmitter, sourceConfig);
            initializeSession(sourceId, sourceEventEmitter, sourceConfig);
            initializePlayback(sourceId, sourceEventEmitter, sourceConfig);
        }

        /**
         * Last phase. It wires seeking, timeline updates, source DRM, media source loading,
         * network macros and requests, media state and playback, audio, subtitle and thumbnail
         * control and selection, video quality, media info and control, source ads and their
         * controller, recovery, DRM control and timeline metrics. It then assembles everything
         * into the source bundle.
         */
        private void initializePlayback(String sourceId,
                com.bitmovin.player.core.event.SourceEventEmitter sourceEventEmitter,
                SourceConfig sourceConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            PlaylistComponentImpl playlist = this.playlistComponentImpl;
            // Needs geoProvider and seekPolicyProvider from initializeSession, plus this source's
            // deficiency service rather than the player's.
            this.seekControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.seeking.SeekControllerFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceStoreProvider, this.sourceEventsProvider,
                            player.playbackProvider, this.geoProvider, this.seekPolicyProvider,
                            this.deficiencyServiceProvider));
            this.timelineUpdaterProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineUpdaterFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider, player.playbackProvider));
            this.drmSourceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.drm.SourceDrmFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceStoreProvider, this.sourceEventsProvider));
            // Joins the player config and DRM service, the playlist store and builder, and this
            // source's id, config and events.
            this.mediaSourceLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.mediasource.MediaSourceLoaderFactory.create(this.sourceIdProvider,
                            player.configProvider, playlist.playlistStoreProvider,
                            playlist.playlistBuilderProvider, this.sourceConfigProvider,
                            player.drmServiceProvider, this.sourceEventsProvider));
            // The network macro wraps the player's macro provider for this source. The network
            // request on the next lines takes it.
            this.networkMacroProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkMacroFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, player.macroProvider));
            this.networkRequestProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkRequestFactory.create(this.sourceStoreProvider,
                            this.networkMacroProvider));
            this.mediaStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaStateFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider));
            // Reads mediaTracksProvider from initializeCore together with the shared player
            // playback.
            this.mediaPlaybackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaPlaybackFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.mediaTracksProvider, player.playbackProvider));
            // The audio, subtitle and thumbnail selectors all take the one adaptive track selector
            // of the player.
            this.audioSelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audio.AudioSelectorFactory.create(this.sourceStoreProvider,
                            this.sourceEventsProvider, player.adaptiveTrackSelectorProvider,
                            this.sourceScopeProvider));
            this.subtitleControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.subtitles.SourceSubtitleControllerFactory.create(
                            this.sourceScopeProvider, this.sourceStoreProvider, this.sourceEventsProvider));
            this.subtitleSelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.subtitles.SubtitleSelectorFactory.create(this.sourceStoreProvider,
                            this.sourceEventsProvider, player.adaptiveTrackSelectorProvider,
                            this.sourceScopeProvider));
            this.subtitleLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.subtitles.SubtitleLoaderFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceScopeProvider));
            this.thumbnailControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.thumbnail.ThumbnailControllerFactory.create(this.sourceScopeProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            this.thumbnailLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory.create(this.sourceScopeProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            this.thumbnailSelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.thumbnail.ThumbnailSelectorFactory.create(this.sourceStoreProvider,
                            player.adaptiveTrackSelectorProvider, this.sourceScopeProvider));
            this.videoQualityControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.video.VideoQualityControllerFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceScopeProvider));
            this.mediaInfoProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaInfoFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            // Reads mediaInfoProvider from the lines just above, so the info provider must be
            // wired first.
            this.mediaControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaControllerFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceConfigProvider, this.sourceStoreProvider,
                            this.sourceEventsProvider, player.playbackProvider, this.mediaInfoProvider));
            // Source ads come from the playlist's single ad manager. Every source of a playlist
            // therefore works through the same manager, each in its own source scope.
            this.sourceAdProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.sourceads.SourceAdFactory.create(playlist.adManagerProvider,
                            this.sourceScopeProvider));
            // Takes sourceAdProvider from the preceding line, plus playback and player config.
            this.sourceAdControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.sourceads.SourceAdControllerFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceStoreProvider, player.playbackProvider,
                            player.configProvider, this.sourceAdProvider));
            this.sourceRecoveryProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.recovery.SourceRecoveryFactory.create(this.sourceScopeProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            // Per-source DRM control over the player-level DRM service, this source's config and
            // its scope.
            this.drmControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.drm.SourceDrmControllerFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider, player.drmServiceProvider,
                            this.sourceConfigProvider, this.sourceScopeProvider));
            this.timelineMetricsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineMetricsFactory.create(this.sourceStoreProvider,
                            player.playbackProvider, player.metricsProvider, this.sourceScopeProvider,
                            player.configProvider));
            // The bundle takes thirty-seven providers from all three phases, so it must stay last.
            // Its inputs include the playlist's network settings and the player's playback.
            // getSourceSession returns this memoized bundle.
            this.sourceBundleProvider = DoubleCheck.provider(PlayerFactory.create(player.playbackProvider,
                    this.sourceStoreProvider, playlist.networkSettingsProvider,
                    this.timelineTrackerProvider, this.mediaSourceProvider,
                    this.bitrateControllerProvider, this.jsonProvider, this.mediaLoaderProvider,
                    this.audioControllerProvider, this.metadataControllerProvider,
                    this.metadataTrackerProvider, this.seekControllerProvider,
                    this.timelineUpdaterProvider, this.drmSourceProvider,
                    this.mediaSourceLoaderProvider, this.mediaSourceConfigProvider,
                    this.networkRequestProvider, this.mediaEventsProvider, this.mediaStateProvider,
                    this.mediaPlaybackProvider, this.audioSelectorProvider,
                    this.subtitleControllerProvider, this.subtitleSelectorProvider,
                    this.subtitleLoaderProvider, this.thumbnailParserProvider,
                    this.thumbnailControllerProvider, this.thumbnailLoaderProvider,
                    this.thumbnailSelectorProvider, this.videoQualityControllerProvider,
                    this.deficiencyServiceProvider, this.mediaControllerProvider,
                    this.sourceAdProvider, this.sourceAdControllerProvider,
                    this.sourceRecoveryProvider, this.drmControllerProvider,
                    this.mediaInfoProvider, this.timelineMetricsProvider));
        }

        /**
         * Second phase. It wires XML and ABR config, ABR, buffer, load and DASH config, the
         * bitrate controller, id, geo, time and JSON helpers, loading and its config, the load
         * error policy and handler, media events, the media source builder, the media loader,
         * audio and metadata controllers, and the seek config, state and policy.
         */
        private void initializeSession(String sourceId,
                com.bitmovin.player.core.event.SourceEventEmitter sourceEventEmitter,
                SourceConfig sourceConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            PlaylistComponentImpl playlist = this.playlistComponentImpl;
            // The XML helper feeds only ABR config, which together with the bitrate estimator and
            // deficiency service feeds ABR. The estimator comes from initializeCore.
            this.xmlProvider = DoubleCheck.provider(XmlModule.create());
            this.abrConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.abr.AbrConfigFactory.create(this.xmlProvider));
            this.abrProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.abr.AbrFactory.create(this.bitrateEstimatorProvider,
                            this.abrConfigProvider, this.deficiencyServiceProvider));
            // The buffer mixes this source's scope, estimator and deficiency service with the
            // playlist's metrics and the player's tracing.
            this.bufferProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.buffer.BufferFactory.create(this.sourceScopeProvider,
                            this.bitrateEstimatorProvider, this.deficiencyServiceProvider,
                            playlist.playlistMetricsProvider, player.tracingProvider));
            // The load config feeds the DASH config on the following lines and is reused by
            // loadingConfigProvider below.
            this.loadConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.factories.LoadConfigModule.create());
            this.dashConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.dash.DashConfigFactory.create(this.loadConfigProvider));
            // Takes sixteen providers from all three scopes. The last ones, ABR, buffer and DASH
            // config, are assigned just above. It uses this source's bitrateConfigProvider, not
            // the playlist one, alongside the playlist's bitrateSelectorProvider.
            this.bitrateControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bitrate.BitrateControllerFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceStoreProvider, this.sourceEventsProvider,
                            this.sourceConfigProvider, player.configProvider, player.playbackProvider,
                            player.tracingProvider, this.deficiencyServiceProvider,
                            this.bitrateConfigProvider, this.abrProvider, this.bufferProvider,
                            playlist.bitrateSelectorProvider, playlist.playlistMetricsProvider,
                            this.dashConfigProvider, playlist.sourceTimelineProvider));
            // The id, geo and time helpers feed JSON. The id helper also feeds the metadata
            // tracker, the time helper the metadata controller, and the geo helper the seek
            // controller in initializePlayback.
            this.idProvider = DoubleCheck.provider(IdModule.create());
            this.geoProvider = DoubleCheck.provider(GeoModule.create());
            this.timeProvider = DoubleCheck.provider(com.bitmovin.player.core.factories.TimeModule.create());
            this.jsonProvider = DoubleCheck.provider(JsonModule.create(this.idProvider, this.geoProvider,
                    this.timeProvider));
            // Loading goes through the playlist's data source registry. All network reads of this
            // source therefore use the same registry as that playlist's ads and IMA.
            this.loadingProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.loading.LoadingFactory.create(player.contextProvider,
                            player.configProvider, playlist.dataSourceRegistryProvider));
            // Reads mediaSourceConfigProvider from initializeCore and the player's DASH provider,
            // which was built on the player timer.
            this.loadingConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.loading.LoadingConfigFactory.create(player.sourceProvider,
                            this.sourceStoreProvider, player.dashProvider, this.mediaSourceConfigProvider,
                            this.loadConfigProvider, this.sourceEventsProvider));
            this.loadErrorPolicyProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.loading.LoadErrorPolicyFactory.create());
            // The error handler is built from this source's deficiency service, playback and the
            // error policy on the line above.
            this.loadErrorHandlerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.loading.LoadErrorHandlerFactory.create(this.deficiencyServiceProvider,
                            player.playbackProvider, this.loadErrorPolicyProvider));
            this.mediaEventsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaEventsFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            // Builder factory plus an unwrapped provider adapter, so no caching is added here. The
            // media loader below takes the adapter.
            this.mediaSourceBuilderFactory = com.bitmovin.player.core.mediasource.MediaSourceBuilderFactory.create();
            this.mediaSourceBuilderProvider = com.bitmovin.player.core.mediasource.MediaSourceBuilderProviderFactory.create(
                    this.mediaSourceBuilderFactory);
            // The media loader takes fourteen inputs, among them mediaSourceProvider from
            // initializeCore and the loading, loading config, error handler, events and builder
            // providers above. LoadControlFactory is created inline and not kept.
            this.mediaLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.loading.MediaLoaderFactory.create(this.sourceIdProvider,
                            player.configProvider, player.mainHandlerProvider,
                            playlist.playlistBuilderProvider, this.mediaSourceProvider,
                            this.loadingProvider, this.loadingConfigProvider,
                            this.loadErrorHandlerProvider, this.mediaEventsProvider,
                            player.playerAdapterProvider,
                            com.bitmovin.player.core.loadcontrol.LoadControlFactory.create(),
                            this.sourceStoreProvider, player.playbackProvider,
                            this.mediaSourceBuilderProvider));
            this.audioControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audio.AudioControllerFactory.create(this.sourceScopeProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            this.metadataControllerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.metadata.MetadataControllerFactory.create(this.sourceScopeProvider,
                            this.sourceIdProvider, this.sourceStoreProvider, this.sourceEventsProvider,
                            player.playbackProvider, this.timeProvider));
            this.metadataTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.metadata.MetadataTrackerFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceStoreProvider, this.sourceEventsProvider,
                            player.playbackProvider, this.idProvider));
            // The seek config uses playlist metrics, and the state and policy follow.
            // initializePlayback's seek controller reads seekPolicyProvider.
            this.seekConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.seeking.SeekConfigFactory.create(playlist.playlistMetricsProvider));
            this.seekStateProvider = DoubleCheck.provider(com.bitmovin.player.core.seeking.SeekStateFactory.create());
            this.seekPolicyProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.seeking.SeekPolicyFactory.create(this.seekConfigProvider,
                            this.seekStateProvider));
        }

        /**
         * First phase. It wraps the source id, config and emitter, then builds source state and
         * store, scope, events, timeline tracking, details, media config, the per-source
         * deficiency service, audio, subtitle, video and thumbnail tracks, media tracks, network
         * source and loader, media thumbnails, the media source, bitrate config and the bitrate
         * estimator.
         */
        private void initializeCore(String sourceId,
                com.bitmovin.player.core.event.SourceEventEmitter sourceEventEmitter,
                SourceConfig sourceConfig) {
            PlayerComponentImpl player = this.playerComponentImpl;
            PlaylistComponentImpl playlist = this.playlistComponentImpl;
            // The id and config are wrapped as given; createSource has already rejected null for
            // both. Many factories in all three phases read sourceIdProvider.
            this.sourceIdProvider = InstanceFactory.create(sourceId);
            this.sourceConfigProvider = InstanceFactory.create(sourceConfig);
            // Source state comes from id, source config and player config. The store joins it to
            // the playlist store, so per-source state lives beside the playlist's.
            this.sourceStateProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.store.SourceStateFactory.create(this.sourceIdProvider,
                            this.sourceConfigProvider, player.configProvider));
            this.sourceStoreProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.store.SourceStoreFactory.create(playlist.playlistStoreProvider,
                            this.sourceStateProvider));
            // Derived from the playlist scope. Almost every later controller in this class takes
            // it.
            this.sourceScopeProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.scope.SourceScopeFactory.create(playlist.playlistScopeProvider));
            this.sourceEventEmitterProvider = InstanceFactory.create(sourceEventEmitter);
            // ViewModule combines the per-source emitter with the player emitter. This
            // sourceEventsProvider is what source factories take as their events input.
            this.sourceEventsProvider = DoubleCheck.provider(ViewModule.create(this.sourceEventEmitterProvider,
                    player.eventEmitterProvider));
            this.timelineTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.timeline.TimelineTrackerFactory.create(this.sourceScopeProvider,
                            this.sourceStoreProvider, this.sourceEventsProvider));
            this.sourceDetailsProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.source2.SourceDetailsFactory.create(this.sourceIdProvider,
                            this.sourceEventsProvider, this.sourceStoreProvider,
                            playlist.playlistBuilderProvider));
            this.mediaConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaConfigFactory.create(player.sourceProvider));
            // Wraps the player-level deficiency service with this source's events. This field
            // shadows the player field of the same name, and every this.deficiencyServiceProvider
            // below means the per-source wrapper.
            this.deficiencyServiceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.deficiency.SourceDeficiencyServiceFactory.create(
                            player.deficiencyServiceProvider, this.sourceEventsProvider));
            // The audio and video quality tracks use source config, media config and the
            // per-source deficiency service. Thumbnails then take the video quality provider, so
            // video quality must precede them.
            this.audioTrackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audio.SourceAudioTrackFactory.create(this.sourceConfigProvider,
                            this.mediaConfigProvider, this.deficiencyServiceProvider));
            this.mediaParserProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaParserFactory.create());
            this.subtitleTrackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.subtitles.SourceSubtitleTrackFactory.create(player.configProvider,
                            this.sourceConfigProvider, this.mediaParserProvider));
            this.videoQualityProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.video.SourceVideoQualityFactory.create(this.sourceConfigProvider,
                            this.mediaConfigProvider, this.deficiencyServiceProvider));
            this.thumbnailParserProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.thumbnail.ThumbnailParserFactory.create());
            this.thumbnailTrackProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.thumbnail.ThumbnailTrackFactory.create(this.sourceConfigProvider,
                            this.videoQualityProvider, this.deficiencyServiceProvider,
                            this.thumbnailParserProvider));
            // Gathers the audio, subtitle and thumbnail track providers from the lines above.
            // mediaSourceProvider and media playback take the result.
            this.mediaTracksProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaTracksFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.audioTrackProvider, this.subtitleTrackProvider,
                            this.thumbnailTrackProvider, this.sourceEventsProvider));
            this.mediaSourceConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.mediasource.MediaSourceConfigFactory.create(player.sourceProvider));
            // The network source depends on media source config. The network loader adds the
            // playlist's retry scope and player playback.
            this.networkSourceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkSourceFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.mediaSourceConfigProvider));
            this.networkLoaderProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.network.NetworkLoaderFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.sourceScopeProvider, this.networkSourceProvider,
                            player.playbackProvider, this.sourceEventsProvider,
                            playlist.retryScopeProvider));
            this.mediaThumbnailProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.media.MediaThumbnailFactory.create(this.sourceIdProvider,
                            this.sourceStoreProvider, this.thumbnailParserProvider));
            // The media source takes eleven providers. Several of them (details, tracks, network
            // loader, media thumbnails) come from this phase, and initializeSession's media loader
            // reads the result.
            this.mediaSourceProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.mediasource.MediaSourceFactory.create(this.sourceIdProvider,
                            this.sourceScopeProvider, this.sourceStoreProvider, player.playbackProvider,
                            this.sourceDetailsProvider, this.mediaTracksProvider,
                            this.networkLoaderProvider, this.mediaThumbnailProvider,
                            player.adaptiveTrackSelectorProvider, this.sourceEventsProvider,
                            playlist.retryScopeProvider));
            this.bitrateConfigProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bitrate.SourceBitrateConfigFactory.create());
            // The estimator is built from the player's global provider and this source's scope. It
            // must be wired in this phase because initializeSession's ABR and buffer read it.
            this.bitrateEstimatorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bitrate.BitrateEstimatorFactory.create(player.globalProvider,
                            this.sourceScopeProvider));
        }

        @Override
        public SourceBundle getSourceSession() {
            // The first call resolves the bundle and any of its dependencies not yet built. Later
            // calls return the cached bundle.
            return (SourceBundle) sourceBundleProvider.get();
        }
    }

    /**
     * Holds the player and playlist components. Each createSource call builds an independent
     * source scope under them.
     */
    private static final class SourceComponentFactory implements
            SourceComponent.SourceComponentFactory {
        private final PlayerComponentImpl playerComponentImpl;
        private final PlaylistComponentImpl playlistComponentImpl;

        private SourceComponentFactory(PlayerComponentImpl playerComponentImpl,
                PlaylistComponentImpl playlistComponentImpl) {
            this.playerComponentImpl = playerComponentImpl;
            this.playlistComponentImpl = playlistComponentImpl;
        }

        @Override
        public SourceComponent createSource(String sourceId,
                com.bitmovin.player.core.event.SourceEventEmitter sourceEventEmitter,
                SourceConfig sourceConfig) {
            // Checks sourceId, then the emitter, then the config, throwing NullPointerException at
            // the first null. No component is built in that case.
            Preconditions.checkNotNull(sourceId);
            Preconditions.checkNotNull(sourceEventEmitter);
            Preconditions.checkNotNull(sourceConfig);
            return new SourceComponentImpl(playerComponentImpl, playlistComponentImpl, sourceId,
                    sourceEventEmitter, sourceConfig);
        }
    }

    /**
     * Each call returns a new factory with no state. Each create call on it yields an independent
     * player component with its own singletons.
     */
    public static PlayerComponent.Factory newFactory() {
        return new PlayerComponentFactoryImpl();
    }

    private static final class PlayerComponentFactoryImpl implements PlayerComponent.Factory {
        @Override
        public PlayerComponent create(Context context, PlayerConfig playerConfig,
                LicenseKey sourceEventSource,
                com.bitmovin.player.core.exoplayer.ExoPlayerConfig exoPlayerConfig) {
            // All four arguments must be non-null or NullPointerException is thrown before wiring
            // starts. Each player component then gets new AndroidSystemProvider, ListenerModule
            // and HandlerModule instances, so none of these is shared between players.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(playerConfig);
            Preconditions.checkNotNull(sourceEventSource);
            Preconditions.checkNotNull(exoPlayerConfig);
            return new PlayerComponentImpl(new com.bitmovin.player.core.factories.AndroidSystemProvider(),
                    new ListenerModule(), new HandlerModule(), context, playerConfig, sourceEventSource,
                    exoPlayerConfig);
        }
    }
}
