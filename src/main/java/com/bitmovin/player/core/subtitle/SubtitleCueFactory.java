/*
 * Dagger factory that returns a new SubtitleCue on each get() call, built from a PlayerStore, an
 * EventEmitter2 and an ExoPlayerAdapter fetched from their providers.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubtitleCueFactory implements Factory<SubtitleCue> {
    private final Provider<PlayerStore> playerStoreProvider;
    private final Provider<EventEmitter2> eventEmitterProvider;
    private final Provider<ExoPlayerAdapter> exoPlayerAdapterProvider;

    private SubtitleCueFactory(Provider<PlayerStore> playerStoreProvider, Provider<EventEmitter2> eventEmitterProvider, Provider<ExoPlayerAdapter> exoPlayerAdapterProvider) {
        this.playerStoreProvider = playerStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.exoPlayerAdapterProvider = exoPlayerAdapterProvider;
    }

    /**
     * Resolves the three providers left to right, in store, emitter, adapter order, and passes the
     * results to newInstance. No value is cached between calls.
     */
    @Override
    public SubtitleCue get() {
        return newInstance(this.playerStoreProvider.get(), this.eventEmitterProvider.get(), this.exoPlayerAdapterProvider.get());
    }

    /**
     * Only stores the providers, because the constructor is private. No dependency is fetched
     * until get() is called.
     */
    public static SubtitleCueFactory create(Provider<PlayerStore> playerStoreProvider, Provider<EventEmitter2> eventEmitterProvider, Provider<ExoPlayerAdapter> exoPlayerAdapterProvider) {
        return new SubtitleCueFactory(playerStoreProvider, eventEmitterProvider, exoPlayerAdapterProvider);
    }

    /**
     * Creates a SubtitleCue from values the caller already holds, bypassing any provider.
     */
    public static SubtitleCue newInstance(PlayerStore playerStore, EventEmitter2 eventEmitter2, ExoPlayerAdapter exoPlayerAdapter) {
        return new SubtitleCue(playerStore, eventEmitter2, exoPlayerAdapter);
    }
}
