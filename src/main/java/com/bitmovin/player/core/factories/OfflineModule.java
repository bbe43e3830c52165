package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.state.player.PlayerState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the state of the player as a whole, with its default volume and no cast session.
 */
public final class OfflineModule implements Factory<PlayerState> {
    private final Provider configProvider;

    private OfflineModule(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static OfflineModule provide(Provider configProvider) {
        return new OfflineModule(configProvider);
    }

    @Override
    public PlayerState get() {
        return new PlayerState();
    }
}
