/*
 * Hands on, as the playlist's BufferApi, whatever networkProvider yields, so the playlist sees the
 * same object that provider gives.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.api.buffer.BufferApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's BufferApi: the player's.
 */
public final class NetworkMonitorFactory implements Factory<BufferApi> {
    private final Provider playlistBuilderProvider;
    private final Provider networkProvider;

    private NetworkMonitorFactory(Provider playlistBuilderProvider, Provider networkProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.networkProvider = networkProvider;
    }

    public static NetworkMonitorFactory create(Provider playlistBuilderProvider, Provider networkProvider) {
        return new NetworkMonitorFactory(playlistBuilderProvider, networkProvider);
    }

    /**
     * The raw provider returns Object: any type other than BufferApi makes this cast throw
     * ClassCastException, while null passes the cast unchanged.
     */
    @Override
    public BufferApi get() {
        return (BufferApi) networkProvider.get();
    }
}
