package com.bitmovin.player.core.deficiency;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's deficiencyManagerProvider binding (core/di/PlayerComponentFactory).
 */
public final class DeficiencyManagerFactory implements Factory {
    private final Provider deficiencyServiceProvider;
    private final Provider eventEmitterProvider;

    private DeficiencyManagerFactory(Provider deficiencyServiceProvider, Provider eventEmitterProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static DeficiencyManagerFactory create(Provider deficiencyServiceProvider, Provider eventEmitterProvider) {
        return new DeficiencyManagerFactory(deficiencyServiceProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("DeficiencyManagerFactory");
    }
}
