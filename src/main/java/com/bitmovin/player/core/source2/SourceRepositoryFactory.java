/*
 * Dagger factory that builds a new PlayerInfo from the Android Context and the PlayerConfig on
 * each get and returns it as a ConfigService.
 */
package com.bitmovin.player.core.source2;

import android.content.Context;
import com.bitmovin.player.api.PlayerConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's info (its config, device and licensing URL) as the config service.
 */
public final class SourceRepositoryFactory implements Factory<ConfigService> {
    private final Provider contextProvider;
    private final Provider configProvider;

    private SourceRepositoryFactory(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static SourceRepositoryFactory create(Provider contextProvider, Provider configProvider) {
        return new SourceRepositoryFactory(contextProvider, configProvider);
    }

    @Override
    public ConfigService get() {
        // Both providers are read at each call, so two gets give two PlayerInfo objects over
        // whatever context and config the graph holds then.
        return new PlayerInfo((Context) contextProvider.get(), (PlayerConfig) configProvider.get());
    }
}
