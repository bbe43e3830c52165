package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's rendererProvider binding (core/di/PlayerComponentFactory).
 */
public final class RendererModule implements Factory {
    private final Provider contextProvider;
    private final Provider configProvider;

    private RendererModule(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static RendererModule provide(Provider contextProvider, Provider configProvider) {
        return new RendererModule(contextProvider, configProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RendererModule");
    }
}
