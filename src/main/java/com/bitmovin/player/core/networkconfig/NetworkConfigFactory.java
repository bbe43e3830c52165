/*
 * Dagger factory with no dependencies whose get always returns the shared Clock.DEFAULT, so every
 * caller receives the same clock object.
 */
package com.bitmovin.player.core.networkconfig;

import com.bitmovin.media3.common.util.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the engine's clock, the device's.
 */
public final class NetworkConfigFactory implements Factory<Clock> {


    private NetworkConfigFactory() {

    }

    public static NetworkConfigFactory create() {
        return new NetworkConfigFactory();
    }

    @Override
    public Clock get() {
        return Clock.DEFAULT;
    }
}
