package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's thumbnailParserProvider binding (core/di/PlayerComponentFactory).
 */
public final class ThumbnailParserFactory implements Factory {


    private ThumbnailParserFactory() {

    }

    public static ThumbnailParserFactory create() {
        return new ThumbnailParserFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ThumbnailParserFactory");
    }
}
