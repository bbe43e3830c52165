/*
 * Dagger factory for the player's BufferApi: create keeps the single provider, and each call to
 * get returns a new DefaultBufferApi, so two calls give two separate objects.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.buffer.DefaultBufferApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's buffer controls.
 */
public final class NetworkFactory implements Factory<BufferApi> {
    private final Provider sourceStateManagerProvider;

    private NetworkFactory(Provider sourceStateManagerProvider) {
        this.sourceStateManagerProvider = sourceStateManagerProvider;
    }

    public static NetworkFactory create(Provider sourceStateManagerProvider) {
        return new NetworkFactory(sourceStateManagerProvider);
    }

    @Override
    public BufferApi get() {
        return new DefaultBufferApi();
    }
}
