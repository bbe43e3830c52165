/*
 * Dagger factory that gives out the application context of whatever Context the provider yields.
 */
package com.bitmovin.player.core.services;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the application context.
 */
public final class TracingFactory implements Factory<Context> {
    private final Provider contextProvider;

    private TracingFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TracingFactory create(Provider contextProvider) {
        return new TracingFactory(contextProvider);
    }

    @Override
    public Context get() {
        // Even an Activity context is turned into the app-wide one; a value that is not a Context
        // throws ClassCastException.
        return ((Context) contextProvider.get()).getApplicationContext();
    }
}
