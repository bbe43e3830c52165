package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaSourceConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaSourceConfigFactory implements Factory {
    private final Provider sourceProvider;

    private MediaSourceConfigFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MediaSourceConfigFactory create(Provider sourceProvider) {
        return new MediaSourceConfigFactory(sourceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaSourceConfigFactory");
    }
}
