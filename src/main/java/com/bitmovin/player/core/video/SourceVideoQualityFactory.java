package com.bitmovin.player.core.video;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's videoQualityProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceVideoQualityFactory implements Factory {
    private final Provider sourceConfigProvider;
    private final Provider mediaConfigProvider;
    private final Provider deficiencyServiceProvider;

    private SourceVideoQualityFactory(Provider sourceConfigProvider, Provider mediaConfigProvider, Provider deficiencyServiceProvider) {
        this.sourceConfigProvider = sourceConfigProvider;
        this.mediaConfigProvider = mediaConfigProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static SourceVideoQualityFactory create(Provider sourceConfigProvider, Provider mediaConfigProvider, Provider deficiencyServiceProvider) {
        return new SourceVideoQualityFactory(sourceConfigProvider, mediaConfigProvider, deficiencyServiceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceVideoQualityFactory");
    }
}
