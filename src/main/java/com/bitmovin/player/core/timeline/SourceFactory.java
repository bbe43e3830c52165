/*
 * Dagger factory for SeekHandler. Six providers are stored at construction, and each get resolves
 * them all and builds a new handler with the scope provider, player store, EventEmitter2,
 * SourceProvider, ExoPlayerAdapter and PlaybackTimeTranslator.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceFactory implements Factory {
    private final Provider eventEmitter;
    private final Provider exoPlayerAdapter;
    private final Provider playbackTimeTranslator;
    private final Provider playerStore;
    private final Provider scopeProvider;
    private final Provider sourceProvider;

    /**
     * Constructor positions run scope provider, player store, event emitter, source provider,
     * ExoPlayer adapter, playback time translator, which differs from the field declaration order.
     * create forwards its arguments unchanged, so callers must follow this order or the casts in
     * get throw ClassCastException.
     */
    private SourceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.scopeProvider = provider;
        this.playerStore = provider2;
        this.eventEmitter = provider3;
        this.sourceProvider = provider4;
        this.exoPlayerAdapter = provider5;
        this.playbackTimeTranslator = provider6;
    }

    public static SourceFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SourceFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SeekHandler newInstance(CoroutineScopeProvider coroutineScopeProvider, PlayerStore playerStore, EventEmitter2 eventEmitter2, SourceProvider sourceProvider, ExoPlayerAdapter exoPlayerAdapter, PlaybackTimeTranslator playbackTimeTranslator) {
        return new SeekHandler(coroutineScopeProvider, playerStore, eventEmitter2, sourceProvider, exoPlayerAdapter, playbackTimeTranslator);
    }

    @Override
    public SeekHandler get() {
        // Providers are resolved at each call, not cached, so every handler receives whatever
        // those providers return at that moment.
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (PlayerStore) this.playerStore.get(), (EventEmitter2) this.eventEmitter.get(), (SourceProvider) this.sourceProvider.get(), (ExoPlayerAdapter) this.exoPlayerAdapter.get(), (PlaybackTimeTranslator) this.playbackTimeTranslator.get());
    }
}
