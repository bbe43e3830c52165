/*
 * Produces shared preferences lazily: each get() fetches a Context from contextProvider and asks
 * the Android system provider to look up the preferences for it, so the context is read only when
 * the binding is requested.
 */
package com.bitmovin.player.core.factories;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's shared preferences.
 */
public final class JobModule implements Factory<SharedPreferences> {
    /**
     * Kept as a plain reference, so the same instance handles every get().
     */
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider contextProvider;

    private JobModule(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.contextProvider = contextProvider;
    }

    public static JobModule provide(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        return new JobModule(androidSystemProvider, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        // contextProvider is untyped; a value that is not a Context throws ClassCastException at
        // this call, not at construction.
        return androidSystemProvider.getSharedPreferences((Context) contextProvider.get());
    }
}
