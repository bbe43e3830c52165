/*
 * Dagger factory for media3's AdaptiveTrackSelection.Factory. create stores one provider, and get
 * builds the track selection factory with its no-argument constructor.
 */
package com.bitmovin.player.core.bitratecontrol;

import com.bitmovin.media3.exoplayer.trackselection.AdaptiveTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's adaptive track selection factory.
 */
public final class BitrateSelectorFactory implements Factory<AdaptiveTrackSelection.Factory> {
    private final Provider bitrateConfigProvider;

    private BitrateSelectorFactory(Provider bitrateConfigProvider) {
        this.bitrateConfigProvider = bitrateConfigProvider;
    }

    public static BitrateSelectorFactory create(Provider bitrateConfigProvider) {
        return new BitrateSelectorFactory(bitrateConfigProvider);
    }

    @Override
    public AdaptiveTrackSelection.Factory get() {
        // The no-argument constructor uses media3's default adaptive settings, and each call
        // yields a new factory instance.
        return new AdaptiveTrackSelection.Factory();
    }
}
