package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's loggerProvider binding (core/di/PlayerComponentFactory).
 */
public final class LoggerModule implements Factory {


    private LoggerModule() {

    }

    public static LoggerModule create() {
        return new LoggerModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("LoggerModule");
    }
}
