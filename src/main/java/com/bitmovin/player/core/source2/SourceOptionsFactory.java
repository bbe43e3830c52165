/*
 * Dagger factory that creates a new IO coroutine scope with createIoScope, from the
 * CoroutineScopeProvider held in subtitleProvider, under the label "SourceOptions".
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScopeKt;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's input and output scope, a child of its coroutine scope.
 */
public final class SourceOptionsFactory implements Factory<CoroutineScope> {
    private final Provider subtitleProvider;

    private SourceOptionsFactory(Provider subtitleProvider) {
        this.subtitleProvider = subtitleProvider;
    }

    public static SourceOptionsFactory create(Provider subtitleProvider) {
        return new SourceOptionsFactory(subtitleProvider);
    }

    @Override
    public CoroutineScope get() {
        // Every get makes a separate scope, so each injection point receives its own; the provider
        // is read only at this point.
        return BitmovinCoroutineScopeKt.createIoScope((CoroutineScopeProvider) subtitleProvider.get(), "SourceOptions");
    }
}
