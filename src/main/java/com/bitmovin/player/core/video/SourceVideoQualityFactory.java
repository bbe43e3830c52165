/*
 * A dependency-injection factory whose get() reads the SourceConfig from its provider and returns
 * that config's adaptation config on each call. The value comes straight from the config, so it
 * reflects whatever config the provider yields at that moment. The private constructor leaves
 * create as the only entry point.
 */
package com.bitmovin.player.core.video;

import com.bitmovin.player.api.source.SourceAdaptationConfig;
import com.bitmovin.player.api.source.SourceConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the source's adaptation config, which bounds its video qualities.
 */
public final class SourceVideoQualityFactory implements Factory<SourceAdaptationConfig> {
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
    public SourceAdaptationConfig get() {
        // The provider must yield a SourceConfig, or the cast throws. The result is returned as
        // getAdaptationConfig gives it, with no check for null.
        return ((SourceConfig) sourceConfigProvider.get()).getAdaptationConfig();
    }
}
