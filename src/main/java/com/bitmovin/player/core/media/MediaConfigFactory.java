package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaConfigFactory implements Factory {
    private final Provider sourceProvider;

    private MediaConfigFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MediaConfigFactory create(Provider sourceProvider) {
        return new MediaConfigFactory(sourceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaConfigFactory");
    }
}
