/*
 * Supplies CastRemote objects to Dagger from a MediaStatusHandler, a StateObserver, an
 * EventEmitter and a CastContext. get() resolves the four providers on each call and passes the
 * values through the static create to the constructor, so each call yields a new remote. The
 * create that takes providers builds the factory itself.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.media.MediaStatusHandler;
import com.bitmovin.player.core.store.StateObserver;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastRemoteFactory implements Factory<CastRemote> {
    /**
     * Supplies the MediaStatusHandler that becomes the remote's first constructor argument.
     */
    private final Provider<MediaStatusHandler> mediaStatusHandlerProvider;
    private final Provider<StateObserver> stateObserverProvider;
    private final Provider<EventEmitter> eventEmitterProvider;
    private final Provider<CastContext> castContextProvider;

    private CastRemoteFactory(Provider<MediaStatusHandler> mediaStatusHandlerProvider, Provider<StateObserver> stateObserverProvider, Provider<EventEmitter> eventEmitterProvider, Provider<CastContext> castContextProvider) {
        this.mediaStatusHandlerProvider = mediaStatusHandlerProvider;
        this.stateObserverProvider = stateObserverProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.castContextProvider = castContextProvider;
    }

    @Override
    public CastRemote get() {
        // Providers are read in field order, which is also the constructor's parameter order.
        return create(this.mediaStatusHandlerProvider.get(), this.stateObserverProvider.get(), this.eventEmitterProvider.get(), this.castContextProvider.get());
    }

    public static CastRemoteFactory create(Provider<MediaStatusHandler> mediaStatusHandlerProvider, Provider<StateObserver> stateObserverProvider, Provider<EventEmitter> eventEmitterProvider, Provider<CastContext> castContextProvider) {
        return new CastRemoteFactory(mediaStatusHandlerProvider, stateObserverProvider, eventEmitterProvider, castContextProvider);
    }

    /**
     * Constructs a remote directly without a graph, and no argument is null-checked here.
     */
    public static CastRemote create(MediaStatusHandler mediaStatusHandler, StateObserver stateObserver, EventEmitter eventEmitter, CastContext castContext) {
        return new CastRemote(mediaStatusHandler, stateObserver, eventEmitter, castContext);
    }
}
