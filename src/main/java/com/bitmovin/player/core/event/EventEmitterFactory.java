/*
 * Each get makes a new DefaultEventEmitter bound to the handler from mainHandlerProvider. Events
 * emitted off that handler's thread are posted to it, so listeners always run there.
 */
package com.bitmovin.player.core.event;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the player's event emitter, which delivers on the main handler.
 */
public final class EventEmitterFactory implements Factory<EventEmitter2> {
    private final Provider mainHandlerProvider;

    private EventEmitterFactory(Provider mainHandlerProvider) {
        this.mainHandlerProvider = mainHandlerProvider;
    }

    public static EventEmitterFactory create(Provider mainHandlerProvider) {
        return new EventEmitterFactory(mainHandlerProvider);
    }

    @Override
    public EventEmitter2 get() {
        return new DefaultEventEmitter((Handler) mainHandlerProvider.get());
    }
}
