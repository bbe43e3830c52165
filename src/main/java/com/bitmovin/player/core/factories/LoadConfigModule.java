package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's loadConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class LoadConfigModule implements Factory {


    private LoadConfigModule() {

    }

    public static LoadConfigModule create() {
        return new LoadConfigModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LoadConfigModule");
    }
}
