/*
 * Dagger factory that builds a new AdViewabilityTracker on each get call.
 */
package com.bitmovin.player.core.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ads' AdViewabilityTracker over the player's ad view group.
 */
public final class AdMetadataFactory implements Factory<AdViewabilityTracker> {
    private final Provider metadataProvider;

    private AdMetadataFactory(Provider metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    public static AdMetadataFactory create(Provider metadataProvider) {
        return new AdMetadataFactory(metadataProvider);
    }

    @Override
    public AdViewabilityTracker get() {
        // metadataProvider must supply an AdViewGroupHolder, whose view group may be null until
        // one is set; another type throws ClassCastException.
        return new AdViewabilityTracker((AdViewGroupHolder) metadataProvider.get());
    }
}
