/*
 * Builds HandlerEventEmitter objects for Dagger by pairing an Android Handler with an
 * EventEmitter. get() resolves both providers on each call and returns a new emitter.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.event.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HandlerFactory implements Factory<HandlerEventEmitter> {
    /**
     * Supplies the Handler passed as the emitter's first constructor argument, and this factory
     * does not choose which thread it belongs to.
     */
    private final Provider<Handler> handlerProvider;
    private final Provider<EventEmitter> eventEmitterProvider;

    private HandlerFactory(Provider<Handler> handlerProvider, Provider<EventEmitter> eventEmitterProvider) {
        this.handlerProvider = handlerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public HandlerEventEmitter get() {
        return create(this.handlerProvider.get(), this.eventEmitterProvider.get());
    }

    public static HandlerFactory create(Provider<Handler> handlerProvider, Provider<EventEmitter> eventEmitterProvider) {
        return new HandlerFactory(handlerProvider, eventEmitterProvider);
    }

    /**
     * Arguments go straight to the constructor without null checks.
     */
    public static HandlerEventEmitter create(Handler handler, EventEmitter eventEmitter) {
        return new HandlerEventEmitter(handler, eventEmitter);
    }
}
