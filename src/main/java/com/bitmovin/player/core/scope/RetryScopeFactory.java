package com.bitmovin.player.core.scope;

import com.bitmovin.player.base.dispatcher.DispatcherProviderImpl;
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's retry scope, a new root coroutine scope shared by the sources' network loaders and media sources.
 */
public final class RetryScopeFactory implements Factory<BitmovinCoroutineScope> {
    private final Provider playbackProvider;
    private final Provider retryProvider;

    private RetryScopeFactory(Provider playbackProvider, Provider retryProvider) {
        this.playbackProvider = playbackProvider;
        this.retryProvider = retryProvider;
    }

    public static RetryScopeFactory create(Provider playbackProvider, Provider retryProvider) {
        return new RetryScopeFactory(playbackProvider, retryProvider);
    }

    @Override
    public BitmovinCoroutineScope get() {
        return BitmovinCoroutineScope.Companion.create(new DispatcherProviderImpl());
    }
}
