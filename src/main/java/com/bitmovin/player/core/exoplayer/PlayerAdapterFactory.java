/*
 * Dagger factory that makes a new LoadErrorHandlingPolicy2 on every get call. The policy takes no
 * arguments, so each one behaves as the engine's default policy that it extends.
 */
package com.bitmovin.player.core.exoplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's load error handling policy.
 */
public final class PlayerAdapterFactory implements Factory<LoadErrorHandlingPolicy2> {
    private final Provider configProvider;

    private PlayerAdapterFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static PlayerAdapterFactory create(Provider configProvider) {
        return new PlayerAdapterFactory(configProvider);
    }

    @Override
    public LoadErrorHandlingPolicy2 get() {
        return new LoadErrorHandlingPolicy2();
    }
}
