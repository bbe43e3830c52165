/*
 * Builds nothing itself: get hands on the LoadControlWrapper that macroProvider yields. Whether
 * callers share one load control therefore depends entirely on that provider.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.exoplayer.LoadControlWrapper;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the player's load control, as the source's network requests use it.
 */
public final class NetworkMacroFactory implements Factory<LoadControlWrapper> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider macroProvider;

    private NetworkMacroFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider macroProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.macroProvider = macroProvider;
    }

    public static NetworkMacroFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider macroProvider) {
        return new NetworkMacroFactory(sourceIdProvider, sourceStoreProvider, macroProvider);
    }

    /**
     * macroProvider is a raw Provider, so its result arrives as Object and must be cast. If the
     * provider yields any other type, the cast throws ClassCastException; a null result passes the
     * cast and is returned as null.
     */
    @Override
    public LoadControlWrapper get() {
        return (LoadControlWrapper) macroProvider.get();
    }
}
