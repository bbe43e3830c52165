/*
 * Resolves shared preferences on demand: get() pulls a Context from contextProvider and passes it
 * to the Android system provider, which performs the lookup, so no context is touched until the
 * binding is first requested.
 */
package com.bitmovin.player.core.factories;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's shared preferences.
 */
public final class GlobalModule implements Factory<SharedPreferences> {
    /**
     * Held directly rather than behind a provider, so one instance serves every get() call.
     */
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider contextProvider;

    private GlobalModule(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.contextProvider = contextProvider;
    }

    public static GlobalModule provide(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        return new GlobalModule(androidSystemProvider, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        // The provider is untyped, so its value is cast; a non-Context value fails here with
        // ClassCastException, not when the factory is built.
        return androidSystemProvider.getSharedPreferences((Context) contextProvider.get());
    }
}
