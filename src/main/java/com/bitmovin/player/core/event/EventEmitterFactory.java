package com.bitmovin.player.core.event;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's eventEmitterProvider binding (core/di/PlayerComponentFactory).
 */
public final class EventEmitterFactory implements Factory {
    private final Provider mainHandlerProvider;

    private EventEmitterFactory(Provider mainHandlerProvider) {
        this.mainHandlerProvider = mainHandlerProvider;
    }

    public static EventEmitterFactory create(Provider mainHandlerProvider) {
        return new EventEmitterFactory(mainHandlerProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("EventEmitterFactory");
    }
}
