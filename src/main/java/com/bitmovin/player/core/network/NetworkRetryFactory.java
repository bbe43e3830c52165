/*
 * Supplies the playlist's BufferSettingsProcessingService to the dependency graph. create hands
 * its four providers, for the playlist scope, the playlist store, the load control and the retry
 * scope, to the private constructor. Each call to get builds a new
 * DefaultBufferSettingsProcessingService.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.buffer.BufferSettingsProcessingService;
import com.bitmovin.player.core.buffer.DefaultBufferSettingsProcessingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's BufferSettingsProcessingService.
 */
public final class NetworkRetryFactory implements Factory<BufferSettingsProcessingService> {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider macroProvider;
    private final Provider retryScopeProvider;

    /**
     * The four parameters share the raw Provider type, so a reordering would still compile. create
     * must pass them in this order.
     */
    private NetworkRetryFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider macroProvider, Provider retryScopeProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.macroProvider = macroProvider;
        this.retryScopeProvider = retryScopeProvider;
    }

    public static NetworkRetryFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider macroProvider, Provider retryScopeProvider) {
        return new NetworkRetryFactory(playlistScopeProvider, playlistStoreProvider, macroProvider, retryScopeProvider);
    }

    /**
     * Each call to get yields a fresh service object.
     */
    @Override
    public BufferSettingsProcessingService get() {
        return new DefaultBufferSettingsProcessingService();
    }
}
