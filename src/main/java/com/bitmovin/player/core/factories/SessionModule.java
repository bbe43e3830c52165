package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sessionProvider binding (core/di/PlayerComponentFactory).
 */
public final class SessionModule implements Factory {
    private final HandlerModule handlerModule;

    private SessionModule(HandlerModule handlerModule) {
        this.handlerModule = handlerModule;
    }

    public static SessionModule provide(HandlerModule handlerModule) {
        return new SessionModule(handlerModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SessionModule");
    }
}
