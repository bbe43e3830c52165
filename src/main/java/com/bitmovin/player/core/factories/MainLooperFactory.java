/*
 * Asks the Android system provider for the main Looper, using a Context fetched from
 * contextProvider on each get(). Its Looper result is the type that MainHandlerFactory's looper
 * provider expects.
 */
package com.bitmovin.player.core.factories;

import android.content.Context;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the main looper, which the Android system provider resolves from the context.
 */
public final class MainLooperFactory implements Factory<Looper> {
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider contextProvider;

    private MainLooperFactory(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.contextProvider = contextProvider;
    }

    public static MainLooperFactory create(AndroidSystemProvider androidSystemProvider, Provider contextProvider) {
        return new MainLooperFactory(androidSystemProvider, contextProvider);
    }

    @Override
    public Looper get() {
        // contextProvider is untyped; a non-Context value throws ClassCastException here. The
        // context is read per call, not captured at construction.
        return androidSystemProvider.getMainLooper((Context) contextProvider.get());
    }
}
