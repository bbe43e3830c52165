// Stand-in for the player's media engine (a Media3 build, not served here): a renderer that
// decodes with a platform decoder. Plain: it decodes nothing; the hooks the player overrides keep
// the engine's defaults.
package com.bitmovin.media3.exoplayer.mediacodec;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.BaseRenderer;
import com.bitmovin.media3.exoplayer.DecoderReuseEvaluation;
import com.bitmovin.media3.exoplayer.ExoPlaybackException;

import java.util.List;

public abstract class MediaCodecRenderer extends BaseRenderer {
    protected long lastResetPositionUs;
    private MediaCodecInfo codecInfo;

    protected MediaCodecRenderer(int trackType) {
        super(trackType);
    }

    protected final MediaCodecInfo getCodecInfo() {
        return codecInfo;
    }

    protected void releaseCodec() {
        codecInfo = null;
    }

    protected boolean shouldInitCodec(MediaCodecInfo codecInfo) {
        return true;
    }

    protected DecoderReuseEvaluation canReuseCodec(MediaCodecInfo codecInfo, Format oldFormat, Format newFormat) {
        return new DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, DecoderReuseEvaluation.REUSE_RESULT_NO, 1);
    }

    protected List<MediaCodecInfo> overrideCodecInfosPriorityBitmovin(List<MediaCodecInfo> availableCodecInfos) {
        return availableCodecInfos;
    }

    protected void onFallbackOnCodecErrorBitmovin(MediaCodecInfo failedCodecInfo, DecoderInitializationException failedException,
            MediaCodecInfo newCodecInfo) {
    }

    protected void bitmovinMaybeDetectStuckRenderer(long positionUs, long nextRendererPositionUs, Format format)
            throws ExoPlaybackException {
    }

    public static class DecoderInitializationException extends Exception {
    }
}
