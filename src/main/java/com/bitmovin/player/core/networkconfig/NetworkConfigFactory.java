package com.bitmovin.player.core.networkconfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's networkConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class NetworkConfigFactory implements Factory {


    private NetworkConfigFactory() {

    }

    public static NetworkConfigFactory create() {
        return new NetworkConfigFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("NetworkConfigFactory");
    }
}
