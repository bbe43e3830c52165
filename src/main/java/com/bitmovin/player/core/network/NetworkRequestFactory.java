/*
 * Supplies the source's BufferLevelProvider to the dependency graph. create keeps the source store
 * provider and the load control provider, and each call to get builds a new
 * DefaultBufferLevelProvider.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.buffer.BufferLevelProvider;
import com.bitmovin.player.core.buffer.DefaultBufferLevelProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's buffer level provider.
 */
public final class NetworkRequestFactory implements Factory<BufferLevelProvider> {
    private final Provider sourceStoreProvider;
    private final Provider networkMacroProvider;

    /**
     * Both parameters are raw Provider values, so create must keep this order: store first, then
     * the load control.
     */
    private NetworkRequestFactory(Provider sourceStoreProvider, Provider networkMacroProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.networkMacroProvider = networkMacroProvider;
    }

    public static NetworkRequestFactory create(Provider sourceStoreProvider, Provider networkMacroProvider) {
        return new NetworkRequestFactory(sourceStoreProvider, networkMacroProvider);
    }

    @Override
    public BufferLevelProvider get() {
        return new DefaultBufferLevelProvider();
    }
}
