/*
 * Offers two Dagger wiring paths. The typed path stores six providers: a config service, the
 * source store, a DASH clock provider, a loader factory, a base URL exclusion list and an event
 * emitter. On each get it builds a new MediaSourceFactoryProvider through newInstance. A second
 * static create takes eight raw Providers and returns a lambda Provider that builds a new
 * PlaybackServiceImpl from them on each of its own get calls.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.dash.PlayerDashMediaSource;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.mediasource.LoaderFactory;
import com.bitmovin.player.core.source2.ConfigService;
import com.bitmovin.player.core.source2.PlaybackServiceImpl;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.source2.TimeShifter;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.timeline.SeekHandler2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceLoaderFactory implements Factory<MediaSourceFactoryProvider> {
    private final Provider<ConfigService> bandwidthProvider;
    private final Provider<SourceStore> trackProvider;
    private final Provider<PlayerDashMediaSource.ClockProvider> manifestProvider;
    private final Provider<LoaderFactory> drmProvider;
    private final Provider<BaseUrlExclusionList> exclusionListProvider;
    private final Provider<EventEmitter3> loggerProvider;

    /**
     * Private, so the typed path is entered only through the six-argument create, which keeps the
     * providers in this same order.
     */
    private SourceLoaderFactory(Provider<ConfigService> provider,
            Provider<SourceStore> provider2,
            Provider<PlayerDashMediaSource.ClockProvider> provider3,
            Provider<LoaderFactory> provider4,
            Provider<BaseUrlExclusionList> provider5,
            Provider<EventEmitter3> provider6) {
        this.bandwidthProvider = provider;
        this.trackProvider = provider2;
        this.manifestProvider = provider3;
        this.drmProvider = provider4;
        this.exclusionListProvider = provider5;
        this.loggerProvider = provider6;
    }

    @Override
    public MediaSourceFactoryProvider get() {
        // Resolves all six providers on every call, so each MediaSourceFactoryProvider gets the
        // values current at that moment and no instance is shared between calls.
        return newInstance(this.bandwidthProvider.get(), this.trackProvider.get(), this.manifestProvider.get(), this.drmProvider.get(), this.exclusionListProvider.get(), this.loggerProvider.get());
    }

    public static SourceLoaderFactory create(Provider<ConfigService> provider,
            Provider<SourceStore> provider2,
            Provider<PlayerDashMediaSource.ClockProvider> provider3,
            Provider<LoaderFactory> provider4,
            Provider<BaseUrlExclusionList> provider5,
            Provider<EventEmitter3> provider6) {
        return new SourceLoaderFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Passes arguments by position in the field order; for example, the third argument is the DASH
     * clock provider and the fifth is the exclusion list.
     */
    public static MediaSourceFactoryProvider newInstance(ConfigService configService, SourceStore sourceStore, PlayerDashMediaSource.ClockProvider clockProvider, LoaderFactory loaderFactory, BaseUrlExclusionList baseUrlExclusionList, EventEmitter3 eventEmitter3) {
        return new MediaSourceFactoryProvider(configService, sourceStore, clockProvider, loaderFactory, baseUrlExclusionList, eventEmitter3);
    }

    /**
     * The playlist graph's call: builds the playlist's PlaybackServiceImpl.
     */
    public static Provider create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider sourceProvider, Provider playbackProvider, Provider playlistBuilderProvider, Provider sourceResolverProvider, Provider timelineEventProvider) {
        // The lambda resolves nothing until its own get is called. It then reads the eight
        // providers in argument order and casts each value, so a provider yielding the wrong type
        // throws ClassCastException at that get, not when create runs. Every get builds a separate
        // PlaybackServiceImpl, and the provider to type pairing, such as playlistBuilderProvider
        // giving the SourceProvider, is fixed only by these casts.
        return () -> new PlaybackServiceImpl((CoroutineScopeProvider) playlistScopeProvider.get(),
                (PlayerStore) playlistStoreProvider.get(), (EventEmitter2) eventEmitterProvider.get(),
                (ConfigService) sourceProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (SourceProvider) playlistBuilderProvider.get(), (TimeShifter) sourceResolverProvider.get(),
                (SeekHandler2) timelineEventProvider.get());
    }
}
