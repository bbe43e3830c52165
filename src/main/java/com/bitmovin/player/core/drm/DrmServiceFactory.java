package com.bitmovin.player.core.drm;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's drmServiceProvider binding (core/di/PlayerComponentFactory).
 */
public final class DrmServiceFactory implements Factory {
    private final Provider drmSessionManagerProvider;
    private final Provider contextProvider;
    private final Provider sourceProvider;
    private final Provider eventEmitterProvider;
    private final Provider rendererLoaderProvider;
    private final Provider playerAdapterProvider;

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
    public Object get() {
        throw new UnsupportedOperationException("DrmServiceFactory");
    }
}
