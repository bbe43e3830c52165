package com.bitmovin.player.core.deficiency;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's deficiencyServiceProvider binding (core/di/PlayerComponentFactory).
 */
public final class DeficiencyServiceFactory implements Factory {
    private final Provider deficiencyProvider;

    private DeficiencyServiceFactory(Provider deficiencyProvider) {
        this.deficiencyProvider = deficiencyProvider;
    }

    public static DeficiencyServiceFactory create(Provider deficiencyProvider) {
        return new DeficiencyServiceFactory(deficiencyProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DeficiencyServiceFactory");
    }
}
