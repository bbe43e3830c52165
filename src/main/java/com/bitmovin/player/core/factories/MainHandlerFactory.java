/*
 * Creates a Handler through the Android system provider, bound to the Looper that
 * mainLooperProvider supplies when get() runs; the looper is fetched first, so a failure to
 * resolve it surfaces before any handler is made.
 */
package com.bitmovin.player.core.factories;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the handler of the main looper.
 */
public final class MainHandlerFactory implements Factory<Handler> {
    private final AndroidSystemProvider androidSystemProvider;
    private final Provider mainLooperProvider;

    private MainHandlerFactory(AndroidSystemProvider androidSystemProvider, Provider mainLooperProvider) {
        this.androidSystemProvider = androidSystemProvider;
        this.mainLooperProvider = mainLooperProvider;
    }

    public static MainHandlerFactory create(AndroidSystemProvider androidSystemProvider, Provider mainLooperProvider) {
        return new MainHandlerFactory(androidSystemProvider, mainLooperProvider);
    }

    @Override
    public Handler get() {
        // The provider must yield a Looper. Which thread the handler posts to is decided entirely
        // by that provider, not by this factory.
        return androidSystemProvider.createHandler((Looper) mainLooperProvider.get());
    }
}
