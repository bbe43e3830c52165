/*
 * Builds Controller objects for Dagger from an EventEmitter and a TimeProvider, resolving both
 * providers anew on every get() call.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.time.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory<Controller> {
    private final Provider<EventEmitter> eventEmitterProvider;
    /**
     * Supplies the TimeProvider passed as the controller's second constructor argument.
     */
    private final Provider<TimeProvider> timeProviderProvider;

    private ControllerFactory(Provider<EventEmitter> eventEmitterProvider, Provider<TimeProvider> timeProviderProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public Controller get() {
        // Each call returns a new Controller.
        return create(this.eventEmitterProvider.get(), this.timeProviderProvider.get());
    }

    public static ControllerFactory create(Provider<EventEmitter> eventEmitterProvider, Provider<TimeProvider> timeProviderProvider) {
        return new ControllerFactory(eventEmitterProvider, timeProviderProvider);
    }

    /**
     * Direct construction for callers outside the graph, with arguments forwarded by position and
     * not checked.
     */
    public static Controller create(EventEmitter eventEmitter, TimeProvider timeProvider) {
        return new Controller(eventEmitter, timeProvider);
    }
}
