/*
 * Assembles CastPlayer objects for Dagger from nine dependencies: the PlayerStore, an
 * EventEmitter, the SourceProvider, a TimeService, a SourceObserver, a SourceLoader, a
 * CastController, a SourceSwitcher and an EventDispatcher. CastPlayer itself is imported from the
 * source2 package. get() resolves every provider per call and hands the values to the static
 * create in constructor order. The create that takes providers yields a factory, so the graph can
 * defer building until get() runs.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.event.EventDispatcher;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.source.SourceLoader;
import com.bitmovin.player.core.observer.SourceObserver;
import com.bitmovin.player.core.source2.CastPlayer;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.source.SourceSwitcher;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.time.TimeService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastPlayerFactory implements Factory<CastPlayer> {
    /**
     * Supplies the PlayerStore that becomes the player's first constructor argument.
     */
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<EventEmitter> eventEmitterProvider;
    private final Provider<SourceProvider> sourceProviderProvider;
    private final Provider<TimeService> timeServiceProvider;
    private final Provider<SourceObserver> sourceObserverProvider;
    private final Provider<SourceLoader> sourceLoaderProvider;
    /**
     * When this provider is backed by CastControllerFactory, building a player also builds a
     * controller together with its six dependencies.
     */
    private final Provider<CastController> castControllerProvider;
    private final Provider<SourceSwitcher> sourceSwitcherProvider;
    private final Provider<EventDispatcher> eventDispatcherProvider;

    private CastPlayerFactory(Provider<PlayerStore> playerStoreProvider, Provider<EventEmitter> eventEmitterProvider, Provider<SourceProvider> sourceProviderProvider, Provider<TimeService> timeServiceProvider, Provider<SourceObserver> sourceObserverProvider, Provider<SourceLoader> sourceLoaderProvider, Provider<CastController> castControllerProvider, Provider<SourceSwitcher> sourceSwitcherProvider, Provider<EventDispatcher> eventDispatcherProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.timeServiceProvider = timeServiceProvider;
        this.sourceObserverProvider = sourceObserverProvider;
        this.sourceLoaderProvider = sourceLoaderProvider;
        this.castControllerProvider = castControllerProvider;
        this.sourceSwitcherProvider = sourceSwitcherProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
    }

    @Override
    public CastPlayer get() {
        // Nine providers are resolved left to right on each call, so every get() returns a new
        // CastPlayer. Whether the underlying services are shared depends only on how each provider
        // is scoped.
        return create(this.playerStoreProvider.get(), this.eventEmitterProvider.get(), this.sourceProviderProvider.get(), this.timeServiceProvider.get(), this.sourceObserverProvider.get(), this.sourceLoaderProvider.get(), this.castControllerProvider.get(), this.sourceSwitcherProvider.get(), this.eventDispatcherProvider.get());
    }

    public static CastPlayerFactory create(Provider<PlayerStore> playerStoreProvider, Provider<EventEmitter> eventEmitterProvider, Provider<SourceProvider> sourceProviderProvider, Provider<TimeService> timeServiceProvider, Provider<SourceObserver> sourceObserverProvider, Provider<SourceLoader> sourceLoaderProvider, Provider<CastController> castControllerProvider, Provider<SourceSwitcher> sourceSwitcherProvider, Provider<EventDispatcher> eventDispatcherProvider) {
        return new CastPlayerFactory(playerStoreProvider, eventEmitterProvider, sourceProviderProvider, timeServiceProvider, sourceObserverProvider, sourceLoaderProvider, castControllerProvider, sourceSwitcherProvider, eventDispatcherProvider);
    }

    /**
     * The nine parameters all have distinct types, so the compiler rejects a wrong order. Nothing
     * is checked for null.
     */
    public static CastPlayer create(PlayerStore playerStore, EventEmitter eventEmitter, SourceProvider sourceProvider, TimeService timeService, SourceObserver sourceObserver, SourceLoader sourceLoader, CastController castController, SourceSwitcher sourceSwitcher, EventDispatcher eventDispatcher) {
        return new CastPlayer(playerStore, eventEmitter, sourceProvider, timeService, sourceObserver, sourceLoader, castController, sourceSwitcher, eventDispatcher);
    }
}
