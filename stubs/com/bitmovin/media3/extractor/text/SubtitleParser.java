// Stand-in for the player's media engine (a Media3 build, not served here): a parser of subtitles.
package com.bitmovin.media3.extractor.text;

import com.bitmovin.media3.common.Format;

public interface SubtitleParser {
    interface Factory {
        boolean supportsFormat(Format format);

        int getCueReplacementBehavior(Format format);

        SubtitleParser create(Format format);
    }
}
