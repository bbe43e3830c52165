/*
 * Creates a SourcePeriod from a PlayerStore, a SourceProvider and an ExoPlayerAdapter, each taken
 * from its provider when get is called. create wraps the three providers and newInstance does the
 * construction, so every get returns a fresh SourcePeriod.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PeriodFactory implements Factory {
    private final Provider exoPlayerAdapterProvider;
    private final Provider playerStoreProvider;
    private final Provider sourceProviderProvider;

    /**
     * Positional: the first provider must yield a PlayerStore, the second a SourceProvider and the
     * third an ExoPlayerAdapter, or the casts in get throw ClassCastException.
     */
    private PeriodFactory(Provider provider, Provider provider2, Provider provider3) {
        this.playerStoreProvider = provider;
        this.sourceProviderProvider = provider2;
        this.exoPlayerAdapterProvider = provider3;
    }

    @Override
    public SourcePeriod get() {
        return newInstance((PlayerStore) this.playerStoreProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (ExoPlayerAdapter) this.exoPlayerAdapterProvider.get());
    }

    public static PeriodFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new PeriodFactory(provider, provider2, provider3);
    }

    public static SourcePeriod newInstance(PlayerStore playerStore, SourceProvider sourceProvider, ExoPlayerAdapter exoPlayerAdapter) {
        return new SourcePeriod(playerStore, sourceProvider, exoPlayerAdapter);
    }
}
