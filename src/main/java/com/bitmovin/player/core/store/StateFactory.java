package com.bitmovin.player.core.store;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's stateProvider binding (core/di/PlayerComponentFactory).
 */
public final class StateFactory implements Factory {


    private StateFactory() {

    }

    public static StateFactory create() {
        return new StateFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("StateFactory");
    }
}
