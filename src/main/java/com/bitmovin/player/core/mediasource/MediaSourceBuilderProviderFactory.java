package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaSourceBuilderProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaSourceBuilderProviderFactory implements Factory {
    private final MediaSourceBuilderFactory mediaSourceBuilderFactory;

    private MediaSourceBuilderProviderFactory(MediaSourceBuilderFactory mediaSourceBuilderFactory) {
        this.mediaSourceBuilderFactory = mediaSourceBuilderFactory;
    }

    public static MediaSourceBuilderProviderFactory create(MediaSourceBuilderFactory mediaSourceBuilderFactory) {
        return new MediaSourceBuilderProviderFactory(mediaSourceBuilderFactory);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaSourceBuilderProviderFactory");
    }
}
