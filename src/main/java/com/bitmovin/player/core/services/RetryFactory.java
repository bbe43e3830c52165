package com.bitmovin.player.core.services;

import com.bitmovin.player.core.cast.CastContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for what the player's components run on (dispatchers, the Cast context).
 */
public final class RetryFactory implements Factory<CastContextProvider> {


    private RetryFactory() {

    }

    public static RetryFactory create() {
        return new RetryFactory();
    }

    @Override
    public CastContextProvider get() {
        return new CastContextProvider();
    }
}
