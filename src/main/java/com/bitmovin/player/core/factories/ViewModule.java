/*
 * Fetches the source emitter, attaches the player emitter to it and returns that same source
 * emitter, so this binding both configures the emitter and exposes it.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.event.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the source's event emitter, bound to the player's emitter so that the player's
 * listeners hear the source's events.
 */
public final class ViewModule implements Factory<EventEmitter3> {
    /**
     * Untyped; get() casts its value to EventEmitter3.
     */
    private final Provider sourceEventEmitterProvider;
    private final Provider eventEmitterProvider;

    private ViewModule(Provider sourceEventEmitterProvider, Provider eventEmitterProvider) {
        this.sourceEventEmitterProvider = sourceEventEmitterProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static ViewModule create(Provider sourceEventEmitterProvider, Provider eventEmitterProvider) {
        return new ViewModule(sourceEventEmitterProvider, eventEmitterProvider);
    }

    @Override
    public EventEmitter3 get() {
        // Fetched first so that setPlayerEventEmitter has a target. If the provider hands out one
        // shared emitter, every get() sets the player emitter again on that same object.
        EventEmitter3 sourceEventEmitter = (EventEmitter3) sourceEventEmitterProvider.get();
        // Done before returning, so consumers receive an emitter already linked to the player's;
        // eventEmitterProvider must yield an EventEmitter or the cast fails.
        sourceEventEmitter.setPlayerEventEmitter((EventEmitter) eventEmitterProvider.get());
        return sourceEventEmitter;
    }
}
