/*
 * Dagger factory that builds an AdaptiveTrackSelector from a context, a track selection factory
 * and the player config, each taken from its own provider. Every call to get resolves all three
 * providers and constructs a new selector, and nothing is cached here.
 */
package com.bitmovin.player.core.abr;

import android.content.Context;

import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.player.api.PlayerConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdaptiveTrackSelectorFactory implements Factory<AdaptiveTrackSelector> {
    private final Provider configProvider;
    private final Provider contextProvider;
    private final Provider trackSelectionFactoryProvider;

    /**
     * Argument order matters: the first provider supplies the context, the second the track
     * selection factory, the third the config; a mismatch fails with ClassCastException in get.
     */
    private AdaptiveTrackSelectorFactory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.trackSelectionFactoryProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public AdaptiveTrackSelector get() {
        return newInstance((Context) this.contextProvider.get(), (ExoTrackSelection.Factory) this.trackSelectionFactoryProvider.get(), (PlayerConfig) this.configProvider.get());
    }

    public static AdaptiveTrackSelectorFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new AdaptiveTrackSelectorFactory(provider, provider2, provider3);
    }

    public static AdaptiveTrackSelector newInstance(Context context, ExoTrackSelection.Factory factory, PlayerConfig playerConfig) {
        return new AdaptiveTrackSelector(context, factory, playerConfig);
    }
}
