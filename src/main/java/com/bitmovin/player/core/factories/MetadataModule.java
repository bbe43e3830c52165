package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's metadataProvider binding (core/di/PlayerComponentFactory).
 */
public final class MetadataModule implements Factory {


    private MetadataModule() {

    }

    public static MetadataModule provide() {
        return new MetadataModule();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MetadataModule");
    }
}
