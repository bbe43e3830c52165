package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ads.AdViewGroupHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the holder of the ad view group, empty until the app sets one.
 */
public final class MetadataModule implements Factory<AdViewGroupHolder> {


    private MetadataModule() {

    }

    public static MetadataModule provide() {
        return new MetadataModule();
    }

    @Override
    public AdViewGroupHolder get() {
        return new AdViewGroupHolder(null);
    }
}
