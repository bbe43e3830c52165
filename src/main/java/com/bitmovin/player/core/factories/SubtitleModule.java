/*
 * Wraps a BitmovinCoroutineScope, fetched from tokenProvider, in a new
 * DefaultCoroutineScopeProvider on each get(). Whether several scope providers share one scope
 * depends on how tokenProvider is scoped.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.coroutine.DefaultCoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's coroutine scope provider, made from its root scope.
 */
public final class SubtitleModule implements Factory<CoroutineScopeProvider> {
    private final Provider tokenProvider;

    private SubtitleModule(Provider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public static SubtitleModule provide(Provider tokenProvider) {
        return new SubtitleModule(tokenProvider);
    }

    @Override
    public CoroutineScopeProvider get() {
        // If tokenProvider is backed by an unscoped TokenModule, each call here also creates a
        // fresh root scope.
        return new DefaultCoroutineScopeProvider((BitmovinCoroutineScope) tokenProvider.get());
    }
}
