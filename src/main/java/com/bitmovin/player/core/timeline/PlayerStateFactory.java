/*
 * Dagger factory for PlaybackTimeEmitter. Each get fetches a CoroutineScopeProvider, PlayerStore,
 * PlayerConfig and EventEmitter2 from the stored providers and hands them to a new emitter through
 * newInstance. Callers that already hold ready instances can call newInstance directly.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerStateFactory implements Factory {
    private final Provider eventEmitter;
    private final Provider playerConfig;
    private final Provider playerStore;
    private final Provider scopeProvider;

    /**
     * The argument order is scope provider, player store, player config, event emitter. A provider
     * in the wrong slot yields an object that fails its cast in get with ClassCastException.
     */
    private PlayerStateFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.scopeProvider = provider;
        this.playerStore = provider2;
        this.playerConfig = provider3;
        this.eventEmitter = provider4;
    }

    public static PlayerStateFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PlayerStateFactory(provider, provider2, provider3, provider4);
    }

    public static PlaybackTimeEmitter newInstance(CoroutineScopeProvider coroutineScopeProvider, PlayerStore playerStore, PlayerConfig playerConfig, EventEmitter2 eventEmitter2) {
        return new PlaybackTimeEmitter(coroutineScopeProvider, playerStore, playerConfig, eventEmitter2);
    }

    @Override
    public PlaybackTimeEmitter get() {
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (PlayerStore) this.playerStore.get(), (PlayerConfig) this.playerConfig.get(), (EventEmitter2) this.eventEmitter.get());
    }
}
