/*
 * Dagger wiring for a DrmSessionManagerProvider that has no DRM config of its own. get takes the
 * registry from drmSessionManagerProvider and the HTTP data source provider from
 * rendererLoaderProvider, then builds a new provider around them on each call. Because the config
 * is null, that provider's getDrmSessionManager gives null, so session managers come only from
 * acquireDrmSessionManager.
 */
package com.bitmovin.player.core.drm;

import com.bitmovin.player.core.http.DataSourceFactoryCreator;
import com.bitmovin.player.core.http.DefaultHttpDataSourceFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's DRM session manager provider: licence requests go over the default HTTP data source.
 */
public final class DrmServiceFactory implements Factory<DrmSessionManagerProvider> {
    private final Provider drmSessionManagerProvider;
    private final Provider contextProvider;
    private final Provider sourceProvider;
    private final Provider eventEmitterProvider;
    private final Provider rendererLoaderProvider;
    private final Provider playerAdapterProvider;

    /**
     * Values are taken from the providers only when get runs, not at construction.
     */
    private DrmServiceFactory(Provider drmSessionManagerProvider, Provider contextProvider, Provider sourceProvider, Provider eventEmitterProvider, Provider rendererLoaderProvider, Provider playerAdapterProvider) {
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.rendererLoaderProvider = rendererLoaderProvider;
        this.playerAdapterProvider = playerAdapterProvider;
    }

    public static DrmServiceFactory create(Provider drmSessionManagerProvider, Provider contextProvider, Provider sourceProvider, Provider eventEmitterProvider, Provider rendererLoaderProvider, Provider playerAdapterProvider) {
        return new DrmServiceFactory(drmSessionManagerProvider, contextProvider, sourceProvider, eventEmitterProvider, rendererLoaderProvider, playerAdapterProvider);
    }

    @Override
    public DrmSessionManagerProvider get() {
        // The cast throws ClassCastException unless rendererLoaderProvider yields a
        // DefaultHttpDataSourceFactoryProvider.
        DefaultHttpDataSourceFactoryProvider httpProvider = (DefaultHttpDataSourceFactoryProvider) rendererLoaderProvider.get();
        // Every licence data source factory comes from createDefaultFactory(true), whatever
        // request type, network engine or callbacks acquireDrmSessionManager passes in.
        DataSourceFactoryCreator creator = (type, engine, warningCallback, trackingCallback) -> httpProvider.createDefaultFactory(true);
        return new DrmSessionManagerProvider((DrmSessionManagerRegistry) drmSessionManagerProvider.get(), creator, null);
    }
}
