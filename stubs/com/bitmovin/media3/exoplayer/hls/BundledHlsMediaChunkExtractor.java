// Stand-in for the player's media engine (a Media3 build, not served here): an HLS chunk extractor over
// one of the engine's extractors.
package com.bitmovin.media3.exoplayer.hls;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.util.TimestampAdjuster;
import com.bitmovin.media3.extractor.Extractor;

public final class BundledHlsMediaChunkExtractor implements HlsMediaChunkExtractor {
    public final Extractor extractor;
    public final Format multivariantPlaylistFormat;
    public final TimestampAdjuster timestampAdjuster;

    public BundledHlsMediaChunkExtractor(Extractor extractor, Format multivariantPlaylistFormat,
            TimestampAdjuster timestampAdjuster) {
        this.extractor = extractor;
        this.multivariantPlaylistFormat = multivariantPlaylistFormat;
        this.timestampAdjuster = timestampAdjuster;
    }
}
