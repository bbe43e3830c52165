package com.bitmovin.player.core.drm;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's drmControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceDrmControllerFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider drmServiceProvider;
    private final Provider sourceConfigProvider;
    private final Provider sourceScopeProvider;

    private SourceDrmControllerFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider drmServiceProvider, Provider sourceConfigProvider, Provider sourceScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static SourceDrmControllerFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider drmServiceProvider, Provider sourceConfigProvider, Provider sourceScopeProvider) {
        return new SourceDrmControllerFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider, drmServiceProvider, sourceConfigProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceDrmControllerFactory");
    }
}
