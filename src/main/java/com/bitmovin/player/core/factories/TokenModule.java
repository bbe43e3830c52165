/*
 * Creates a root BitmovinCoroutineScope through its companion, passing a new
 * DispatcherProviderImpl on every get(). Unscoped use therefore gives each injection its own
 * dispatcher provider.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.base.dispatcher.DispatcherProviderImpl;
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's root coroutine scope.
 */
public final class TokenModule implements Factory<BitmovinCoroutineScope> {


    private TokenModule() {

    }

    public static TokenModule create() {
        return new TokenModule();
    }

    @Override
    public BitmovinCoroutineScope get() {
        // The dispatcher provider is created inline, so nothing outside this call holds a
        // reference to it.
        return BitmovinCoroutineScope.Companion.create(new DispatcherProviderImpl());
    }
}
