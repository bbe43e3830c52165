// Stand-in for the player's media engine (a Media3 build, not served here): whether a decoder can
// be kept from one format to the next, and the reasons (bit flags) it has to be replaced.
package com.bitmovin.media3.exoplayer;

import com.bitmovin.media3.common.Format;

public final class DecoderReuseEvaluation {
    public static final int REUSE_RESULT_NO = 0;
    public static final int REUSE_RESULT_YES_WITH_RECONFIGURATION = 2;
    public static final int DISCARD_REASON_MAX_INPUT_SIZE_EXCEEDED = 1 << 6;
    public static final int DISCARD_REASON_VIDEO_MAX_RESOLUTION_EXCEEDED = 1 << 8;
    public static final int DISCARD_REASON_VIDEO_COLOR_INFO_CHANGED = 1 << 11;

    public final String decoderName;
    public final Format oldFormat;
    public final Format newFormat;
    public final int result;
    public final int discardReasons;

    public DecoderReuseEvaluation(String decoderName, Format oldFormat, Format newFormat, int result, int discardReasons) {
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
