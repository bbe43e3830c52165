/*
 * Dagger factory that builds a SourceTrackParametersResolver from a PlayerStore2 and a
 * SourceProvider. Each call to get resolves both providers and constructs a new resolver.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackInfoProviderFactory implements Factory<SourceTrackParametersResolver> {
    private final Provider playerStoreProvider;
    private final Provider sourceProviderProvider;

    /**
     * The first provider must supply the PlayerStore2 and the second the SourceProvider, matching
     * create's order; otherwise the casts in get throw ClassCastException.
     */
    private TrackInfoProviderFactory(Provider provider, Provider provider2) {
        this.playerStoreProvider = provider;
        this.sourceProviderProvider = provider2;
    }

    @Override
    public SourceTrackParametersResolver get() {
        return newInstance((PlayerStore2) this.playerStoreProvider.get(), (SourceProvider) this.sourceProviderProvider.get());
    }

    public static TrackInfoProviderFactory create(Provider provider, Provider provider2) {
        return new TrackInfoProviderFactory(provider, provider2);
    }

    public static SourceTrackParametersResolver newInstance(PlayerStore2 playerStore2, SourceProvider sourceProvider) {
        return new SourceTrackParametersResolver(playerStore2, sourceProvider);
    }
}
