package com.bitmovin.player.core.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's retryProvider binding (core/di/PlayerComponentFactory).
 */
public final class RetryFactory implements Factory {


    private RetryFactory() {

    }

    public static RetryFactory create() {
        return new RetryFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RetryFactory");
    }
}
