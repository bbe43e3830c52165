package com.bitmovin.player.core.loadcontrol;

import com.bitmovin.media3.extractor.text.DefaultSubtitleParserFactory;
import com.bitmovin.media3.extractor.text.SubtitleParser;
import dagger.internal.Factory;

/**
 * Builds the engine's subtitle parser factory that the source's media sources parse subtitles with.
 */
public final class LoadControlFactory implements Factory<SubtitleParser.Factory> {


    private LoadControlFactory() {

    }

    public static LoadControlFactory create() {
        return new LoadControlFactory();
    }

    @Override
    public SubtitleParser.Factory get() {
        return new DefaultSubtitleParserFactory();
    }
}
