/*
 * A Dagger factory with no inputs that makes a new DefaultAudioTrackIdStorage on each get.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.audio.DefaultAudioTrackIdStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's AudioTrackIdStorage.
 */
public final class ThumbnailParserFactory implements Factory<DefaultAudioTrackIdStorage> {


    private ThumbnailParserFactory() {

    }

    public static ThumbnailParserFactory create() {
        return new ThumbnailParserFactory();
    }

    @Override
    public DefaultAudioTrackIdStorage get() {
        // With no dependencies, two calls give two separate, unshared storages.
        return new DefaultAudioTrackIdStorage();
    }
}
