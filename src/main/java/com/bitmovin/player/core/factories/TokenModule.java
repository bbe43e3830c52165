package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's tokenProvider binding (core/di/PlayerComponentFactory).
 */
public final class TokenModule implements Factory {


    private TokenModule() {

    }

    public static TokenModule create() {
        return new TokenModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TokenModule");
    }
}
