// Stand-in for the player's media engine (a Media3 build, not served here): the engine's subtitle
// parsers, none of which the stand-in has, so it supports no format.
package com.bitmovin.media3.extractor.text;

import com.bitmovin.media3.common.Format;

public final class DefaultSubtitleParserFactory implements SubtitleParser.Factory {
    @Override
    public boolean supportsFormat(Format format) {
        return false;
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
    }

    @Override
    public SubtitleParser create(Format format) {
        throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
    }
}
