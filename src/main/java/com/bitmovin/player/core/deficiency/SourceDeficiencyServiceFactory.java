package com.bitmovin.player.core.deficiency;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's deficiencyServiceProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceDeficiencyServiceFactory implements Factory {
    private final Provider deficiencyServiceProvider;
    private final Provider sourceEventsProvider;

    private SourceDeficiencyServiceFactory(Provider deficiencyServiceProvider, Provider sourceEventsProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceDeficiencyServiceFactory create(Provider deficiencyServiceProvider, Provider sourceEventsProvider) {
        return new SourceDeficiencyServiceFactory(deficiencyServiceProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceDeficiencyServiceFactory");
    }
}
