/*
 * Supplies a DefaultSubtitleParserFactory. That factory needs no dependencies, so create() takes
 * no providers.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.media3.extractor.text.DefaultSubtitleParserFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the engine's subtitle parser factory for the source's media.
 */
public final class MediaParserFactory implements Factory<DefaultSubtitleParserFactory> {


    private MediaParserFactory() {

    }

    public static MediaParserFactory create() {
        return new MediaParserFactory();
    }

    @Override
    public DefaultSubtitleParserFactory get() {
        // Each call builds a new parser factory, so no instance is shared between callers.
        return new DefaultSubtitleParserFactory();
    }
}
