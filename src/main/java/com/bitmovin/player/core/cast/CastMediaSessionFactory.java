/*
 * Builds CastSessionListener objects for Dagger from a StateObserver, an EventEmitter and an
 * EventDispatcher, resolving the three providers on each get() call.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.event.EventDispatcher;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.store.StateObserver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastMediaSessionFactory implements Factory<CastSessionListener> {
    private final Provider<StateObserver> stateObserverProvider;
    /**
     * Declared as EventEmitter, but create narrows the value to EventEmitter2 before passing it
     * on.
     */
    private final Provider<EventEmitter> eventEmitterProvider;
    private final Provider<EventDispatcher> eventDispatcherProvider;

    private CastMediaSessionFactory(Provider<StateObserver> stateObserverProvider, Provider<EventEmitter> eventEmitterProvider, Provider<EventDispatcher> eventDispatcherProvider) {
        this.stateObserverProvider = stateObserverProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
    }

    @Override
    public CastSessionListener get() {
        return create(this.stateObserverProvider.get(), this.eventEmitterProvider.get(), this.eventDispatcherProvider.get());
    }

    public static CastMediaSessionFactory create(Provider<StateObserver> stateObserverProvider, Provider<EventEmitter> eventEmitterProvider, Provider<EventDispatcher> eventDispatcherProvider) {
        return new CastMediaSessionFactory(stateObserverProvider, eventEmitterProvider, eventDispatcherProvider);
    }

    public static CastSessionListener create(StateObserver stateObserver, EventEmitter eventEmitter, EventDispatcher eventDispatcher) {
        // The cast to EventEmitter2 is checked only at runtime. If the injected emitter is not an
        // EventEmitter2, this line throws ClassCastException and no listener is built. A null
        // emitter passes the cast and reaches the constructor.
        return new CastSessionListener(stateObserver, (com.bitmovin.player.core.event.EventEmitter2) eventEmitter, eventDispatcher);
    }
}
