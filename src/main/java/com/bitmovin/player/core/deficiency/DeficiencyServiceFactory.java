package com.bitmovin.player.core.deficiency;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the deficiency factory, which builds error and warning events with their messages.
 */
public final class DeficiencyServiceFactory implements Factory<DeficiencyFactory> {
    private final Provider deficiencyProvider;

    private DeficiencyServiceFactory(Provider deficiencyProvider) {
        this.deficiencyProvider = deficiencyProvider;
    }

    public static DeficiencyServiceFactory create(Provider deficiencyProvider) {
        return new DeficiencyServiceFactory(deficiencyProvider);
    }

    @Override
    public DeficiencyFactory get() {
        return new DefaultDeficiencyFactory((DeficiencyMessageProvider) deficiencyProvider.get());
    }
}
