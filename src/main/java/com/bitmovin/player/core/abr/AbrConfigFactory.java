package com.bitmovin.player.core.abr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's abrConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class AbrConfigFactory implements Factory {
    private final Provider xmlProvider;

    private AbrConfigFactory(Provider xmlProvider) {
        this.xmlProvider = xmlProvider;
    }

    public static AbrConfigFactory create(Provider xmlProvider) {
        return new AbrConfigFactory(xmlProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AbrConfigFactory");
    }
}
