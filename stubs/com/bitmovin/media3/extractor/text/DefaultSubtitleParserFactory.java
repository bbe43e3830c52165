// Stand-in for the player's media engine (a Media3 build, not served here): the engine's subtitle
// parsers. It supports the text formats that the engine has parsers for, but its parsers parse
// nothing.
package com.bitmovin.media3.extractor.text;

import com.bitmovin.media3.common.Format;

import java.util.Arrays;
import java.util.List;

public final class DefaultSubtitleParserFactory implements SubtitleParser.Factory {
    private static final List<String> SUPPORTED_MIME_TYPES =
            Arrays.asList("text/vtt", "application/x-subrip", "application/ttml+xml", "text/x-ssa");

    @Override
    public boolean supportsFormat(Format format) {
        return SUPPORTED_MIME_TYPES.contains(format.sampleMimeType);
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
    }

    @Override
    public SubtitleParser create(Format format) {
        if (!supportsFormat(format)) {
            throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
        }
        return new SubtitleParser() {
        };
    }
}
