/*
 * Produces CastSessionManager objects for Dagger from seven dependencies: the CastContext, a
 * RemoteMediaClientListener, the PlayerStore, the SourceProvider, an EventDispatcher, an
 * EventEmitter and an Android Handler. get() resolves every provider each time and passes the
 * values, in constructor order, through the static create to a new manager. The create that takes
 * providers only stores them, so nothing is resolved until get() runs.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.event.EventDispatcher;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastSessionManagerFactory implements Factory<CastSessionManager> {
    private final Provider<CastContext> castContextProvider;
    /**
     * Supplies the RemoteMediaClientListener, which by its interface accepts a changed
     * RemoteMediaClient and can be reset.
     */
    private final Provider<RemoteMediaClientListener> remoteMediaClientListenerProvider;
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<SourceProvider> sourceProviderProvider;
    private final Provider<EventDispatcher> eventDispatcherProvider;
    private final Provider<EventEmitter> eventEmitterProvider;
    /**
     * Same binding type as the Handler given to CastPlayerController, so whether both get one
     * instance depends on the graph.
     */
    private final Provider<Handler> handlerProvider;

    private CastSessionManagerFactory(Provider<CastContext> castContextProvider, Provider<RemoteMediaClientListener> remoteMediaClientListenerProvider, Provider<PlayerStore> playerStoreProvider, Provider<SourceProvider> sourceProviderProvider, Provider<EventDispatcher> eventDispatcherProvider, Provider<EventEmitter> eventEmitterProvider, Provider<Handler> handlerProvider) {
        this.castContextProvider = castContextProvider;
        this.remoteMediaClientListenerProvider = remoteMediaClientListenerProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public CastSessionManager get() {
        // Reads seven providers left to right, and each get() yields a new manager.
        return create(this.castContextProvider.get(), this.remoteMediaClientListenerProvider.get(), this.playerStoreProvider.get(), this.sourceProviderProvider.get(), this.eventDispatcherProvider.get(), this.eventEmitterProvider.get(), this.handlerProvider.get());
    }

    public static CastSessionManagerFactory create(Provider<CastContext> castContextProvider, Provider<RemoteMediaClientListener> remoteMediaClientListenerProvider, Provider<PlayerStore> playerStoreProvider, Provider<SourceProvider> sourceProviderProvider, Provider<EventDispatcher> eventDispatcherProvider, Provider<EventEmitter> eventEmitterProvider, Provider<Handler> handlerProvider) {
        return new CastSessionManagerFactory(castContextProvider, remoteMediaClientListenerProvider, playerStoreProvider, sourceProviderProvider, eventDispatcherProvider, eventEmitterProvider, handlerProvider);
    }

    /**
     * The parameter types are all distinct, so a reordered call fails to compile. Null arguments
     * are passed on unchecked.
     */
    public static CastSessionManager create(CastContext castContext, RemoteMediaClientListener remoteMediaClientListener, PlayerStore playerStore, SourceProvider sourceProvider, EventDispatcher eventDispatcher, EventEmitter eventEmitter, Handler handler) {
        return new CastSessionManager(castContext, remoteMediaClientListener, playerStore, sourceProvider, eventDispatcher, eventEmitter, handler);
    }
}
