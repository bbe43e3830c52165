package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's eventProvider binding (core/di/PlayerComponentFactory).
 */
public final class EventModule implements Factory {
    private final HandlerModule handlerModule;

    private EventModule(HandlerModule handlerModule) {
        this.handlerModule = handlerModule;
    }

    public static EventModule provide(HandlerModule handlerModule) {
        return new EventModule(handlerModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("EventModule");
    }
}
