package com.bitmovin.player.core.video;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's videoQualityControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class VideoQualityControllerFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceScopeProvider;

    private VideoQualityControllerFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static VideoQualityControllerFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        return new VideoQualityControllerFactory(sourceIdProvider, sourceStoreProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("VideoQualityControllerFactory");
    }
}
