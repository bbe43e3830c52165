/*
 * Dagger factory for LiveTimeShiftTracker. Each get pulls a SourceStore, ExoPlayerAdapter,
 * TimeProvider, CoroutineScopeProvider3 and PlayerConfig from five stored providers and builds a
 * new tracker from them through newInstance.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import com.bitmovin.player.core.time.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceControllerFactory implements Factory {
    private final Provider coroutineScopeProvider;
    private final Provider exoPlayerAdapter;
    private final Provider playerConfig;
    private final Provider sourceStore;
    private final Provider timeProvider;

    /**
     * The five providers arrive in the order source store, ExoPlayer adapter, time provider,
     * coroutine scope provider, player config. This differs from the field declaration order, so
     * match positions against this constructor. A provider in the wrong position makes get throw
     * ClassCastException.
     */
    private SourceControllerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.sourceStore = provider;
        this.exoPlayerAdapter = provider2;
        this.timeProvider = provider3;
        this.coroutineScopeProvider = provider4;
        this.playerConfig = provider5;
    }

    public static SourceControllerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SourceControllerFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static path for callers that already hold the five instances and do not need the providers.
     */
    public static LiveTimeShiftTracker newInstance(SourceStore sourceStore, ExoPlayerAdapter exoPlayerAdapter, TimeProvider timeProvider, CoroutineScopeProvider3 coroutineScopeProvider3, PlayerConfig playerConfig) {
        return new LiveTimeShiftTracker(sourceStore, exoPlayerAdapter, timeProvider, coroutineScopeProvider3, playerConfig);
    }

    @Override
    public LiveTimeShiftTracker get() {
        return newInstance((SourceStore) this.sourceStore.get(), (ExoPlayerAdapter) this.exoPlayerAdapter.get(), (TimeProvider) this.timeProvider.get(), (CoroutineScopeProvider3) this.coroutineScopeProvider.get(), (PlayerConfig) this.playerConfig.get());
    }
}
