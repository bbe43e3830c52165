package com.bitmovin.player.core.recovery;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's recoveryProvider binding (core/di/PlayerComponentFactory).
 */
public final class RecoveryFactory implements Factory {


    private RecoveryFactory() {

    }

    public static RecoveryFactory create() {
        return new RecoveryFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("RecoveryFactory");
    }
}
