/*
 * Copies a FragmentedMp4Extractor with extra flags turned on. The copy reuses the original's
 * subtitle parser factory, timestamp adjuster, sideloaded track, closed caption formats and emsg
 * output.
 */
package com.bitmovin.player.core.hls;

import com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor;

public abstract class Mp4ExtractorUtil {

    private static final com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor copyWithFlags(com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor fragmentedMp4Extractor, int flags) {
        // Flags are combined with OR, so existing bits stay set and none can be cleared; for
        // example, existing flags 1 with added flags 4 give 5.
        return new com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor(fragmentedMp4Extractor.subtitleParserFactory, fragmentedMp4Extractor.flags | flags, fragmentedMp4Extractor.timestampAdjuster, fragmentedMp4Extractor.sideloadedTrack, fragmentedMp4Extractor.closedCaptionFormats, fragmentedMp4Extractor.additionalEmsgTrackOutput);
    }

    public static final com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor withFlags(com.bitmovin.media3.extractor.mp4.FragmentedMp4Extractor fragmentedMp4Extractor, int flags) {
        return copyWithFlags(fragmentedMp4Extractor, flags);
    }
}
