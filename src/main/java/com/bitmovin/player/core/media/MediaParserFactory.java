package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaParserProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaParserFactory implements Factory {


    private MediaParserFactory() {

    }

    public static MediaParserFactory create() {
        return new MediaParserFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaParserFactory");
    }
}
