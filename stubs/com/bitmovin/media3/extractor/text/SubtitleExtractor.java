// Stand-in for the player's media engine (a Media3 build, not served here): extracts the cues of a
// subtitle file with a parser. The extraction is the engine's work, which this stand-in does not do.
package com.bitmovin.media3.extractor.text;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.extractor.Extractor;

public final class SubtitleExtractor implements Extractor {
    public SubtitleExtractor(SubtitleParser subtitleParser, Format format) {
    }
}
