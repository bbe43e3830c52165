/*
 * Supplies the source's DrmSessionManagerProvider2 by wrapping a DrmSessionManagerProvider in a
 * new SourceDrmSessionManagerProvider. create() takes seven providers, and get() reads the DRM
 * provider and passes its value to the wrapper.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.drm.DrmSessionManagerProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's DRM session manager provider, over the player's.
 */
public final class MediaSourceLoaderFactory implements Factory<DrmSessionManagerProvider2> {
    private final Provider sourceIdProvider;
    private final Provider configProvider;
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider sourceConfigProvider;
    /**
     * Must supply the player's DrmSessionManagerProvider, which get() casts to that type.
     */
    private final Provider drmServiceProvider;
    private final Provider sourceEventsProvider;

    private MediaSourceLoaderFactory(Provider sourceIdProvider, Provider configProvider, Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider sourceConfigProvider, Provider drmServiceProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.configProvider = configProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaSourceLoaderFactory create(Provider sourceIdProvider, Provider configProvider, Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider sourceConfigProvider, Provider drmServiceProvider, Provider sourceEventsProvider) {
        return new MediaSourceLoaderFactory(sourceIdProvider, configProvider, playlistStoreProvider, playlistBuilderProvider, sourceConfigProvider, drmServiceProvider, sourceEventsProvider);
    }

    @Override
    public DrmSessionManagerProvider2 get() {
        // Each call builds a new wrapper. Whether wrappers share one player provider depends on
        // how drmServiceProvider is scoped.
        return new SourceDrmSessionManagerProvider((DrmSessionManagerProvider) drmServiceProvider.get());
    }
}
