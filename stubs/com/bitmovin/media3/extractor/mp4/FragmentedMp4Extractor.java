// Stand-in for the player's media engine (a Media3 build, not served here): the extractor of fragmented
// MP4 media, with the settings that it is made with.
package com.bitmovin.media3.extractor.mp4;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.util.TimestampAdjuster;
import com.bitmovin.media3.extractor.Extractor;
import com.bitmovin.media3.extractor.TrackOutput;
import com.bitmovin.media3.extractor.text.SubtitleParser;

import java.util.List;

/**
 * This stub only keeps its constructor arguments and reads no input, unlike Media3's extractor,
 * which parses fragmented MP4.
 */
public final class FragmentedMp4Extractor implements Extractor {
    public final SubtitleParser.Factory subtitleParserFactory;
    public final int flags;
    @Nullable
    public final TimestampAdjuster timestampAdjuster;
    @Nullable
    public final Track sideloadedTrack;
    public final List<Format> closedCaptionFormats;
    @Nullable
    public final TrackOutput additionalEmsgTrackOutput;

    public FragmentedMp4Extractor(SubtitleParser.Factory subtitleParserFactory, int flags,
            @Nullable TimestampAdjuster timestampAdjuster, @Nullable Track sideloadedTrack,
            List<Format> closedCaptionFormats, @Nullable TrackOutput additionalEmsgTrackOutput) {
        this.subtitleParserFactory = subtitleParserFactory;
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        this.sideloadedTrack = sideloadedTrack;
        this.closedCaptionFormats = closedCaptionFormats;
        this.additionalEmsgTrackOutput = additionalEmsgTrackOutput;
    }
}
