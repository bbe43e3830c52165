// Stand-in for the player's media engine (a Media3 build, not served here): reads a media file with the
// extractors of a factory. The reading is the engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.source;

import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.extractor.ExtractorsFactory;

public final class ProgressiveMediaExtractor {
    public interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId);
    }

    public final ExtractorsFactory extractorsFactory;

    public ProgressiveMediaExtractor(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
