/*
 * Returns the factory exposed by the AdvertisingPlayerComponent companion; since this Factory has
 * no type argument, callers receive Object and must cast it.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.di.AdvertisingPlayerComponent;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Gives the factory of the ad player's component.
 */
public final class LoggerModule implements Factory {


    private LoggerModule() {

    }

    public static LoggerModule create() {
        return new LoggerModule();
    }

    @Override
    public Object get() {
        return AdvertisingPlayerComponent.Companion.factory();
    }
}
