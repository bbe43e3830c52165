package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaSourceBuilderFactory binding (core/di/PlayerComponentFactory).
 */
public final class MediaSourceBuilderFactory implements Factory {


    private MediaSourceBuilderFactory() {

    }

    public static MediaSourceBuilderFactory create() {
        return new MediaSourceBuilderFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaSourceBuilderFactory");
    }
}
