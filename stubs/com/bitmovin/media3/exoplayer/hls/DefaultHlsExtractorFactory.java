// Stand-in for the player's media engine (a Media3 build, not served here): the default HLS extractor
// factory. Sniffing and making the engine's extractors is the engine's work, which this stand-in
// does not do: it knows no extractor, so it makes and sniffs none.
package com.bitmovin.media3.exoplayer.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.FileTypes;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.util.TimestampAdjuster;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;
import com.bitmovin.media3.extractor.Extractor;
import com.bitmovin.media3.extractor.ExtractorInput;
import com.bitmovin.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

public class DefaultHlsExtractorFactory implements HlsExtractorFactory {
    /** The file types whose extractors are tried, in this order. */
    protected static final int[] DEFAULT_EXTRACTOR_ORDER = {};

    @Override
    public BundledHlsMediaChunkExtractor createExtractor(Uri uri, Format format,
            @Nullable List<Format> muxedCaptionFormats, TimestampAdjuster timestampAdjuster,
            Map<String, List<String>> responseHeaders, ExtractorInput sniffingExtractorInput, PlayerId playerId) {
        throw new UnsupportedOperationException("The engine's extractors are not here");
    }

    @Override
    public DefaultHlsExtractorFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return this;
    }

    @Override
    public DefaultHlsExtractorFactory experimentalParseSubtitlesDuringExtraction(
            boolean parseSubtitlesDuringExtraction) {
        return this;
    }

    protected static void addFileTypeIfValidAndNotPresent(int fileType, List<Integer> fileTypes) {
        if (fileType != FileTypes.UNKNOWN && !fileTypes.contains(fileType)) {
            fileTypes.add(fileType);
        }
    }

    @Nullable
    protected Extractor createExtractorByFileType(int fileType, Format format,
            @Nullable List<Format> muxedCaptionFormats, TimestampAdjuster timestampAdjuster) {
        return null;
    }

    protected static boolean sniffQuietly(Extractor extractor, ExtractorInput input) {
        return false;
    }
}
