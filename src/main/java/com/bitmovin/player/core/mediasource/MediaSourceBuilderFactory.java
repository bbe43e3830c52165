package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;

/**
 * Builds the creator of the source's timelines with window options.
 */
public final class MediaSourceBuilderFactory implements Factory<SourceInfoCreator> {


    private MediaSourceBuilderFactory() {

    }

    public static MediaSourceBuilderFactory create() {
        return new MediaSourceBuilderFactory();
    }

    @Override
    public SourceInfoCreator get() {
        return new SourceInfoCreator();
    }
}
