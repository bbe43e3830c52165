/*
 * Dagger factory that builds a new SourceState on each get() from three providers: the source id,
 * the SourceConfig and the PlayerConfig.
 */
package com.bitmovin.player.core.store;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.sourcestate.SourceState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's state from its id, its config and the player config.
 */
public final class SourceStateFactory implements Factory<SourceState> {
    /**
     * The three providers are untyped. get() casts their values, in this order, to String,
     * SourceConfig and PlayerConfig, and any wrong type fails there with ClassCastException.
     */
    private final Provider sourceIdProvider;
    private final Provider sourceConfigProvider;
    private final Provider configProvider;

    private SourceStateFactory(Provider sourceIdProvider, Provider sourceConfigProvider, Provider configProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.configProvider = configProvider;
    }

    public static SourceStateFactory create(Provider sourceIdProvider, Provider sourceConfigProvider, Provider configProvider) {
        return new SourceStateFactory(sourceIdProvider, sourceConfigProvider, configProvider);
    }

    @Override
    public SourceState get() {
        // Nothing is cached here, so every call yields a separate SourceState, even for the same
        // id.
        return new SourceState((String) sourceIdProvider.get(), (SourceConfig) sourceConfigProvider.get(), (PlayerConfig) configProvider.get());
    }
}
