// Stand-in for the player's media engine (a Media3 build, not served here): the video renderer.
package com.bitmovin.media3.exoplayer.video;

import android.content.Context;
import android.os.Handler;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecSelector;

public class MediaCodecVideoRenderer extends MediaCodecRenderer {
    /**
     * The builder's settings are ignored in this stub, whereas Media3's renderer is set up from
     * them.
     */
    public MediaCodecVideoRenderer(Builder builder) {
        super(C.TRACK_TYPE_VIDEO);
    }

    /**
     * This stub always gives false, while Media3 checks the device and the codec name.
     */
    protected boolean codecNeedsSetOutputSurfaceWorkaround(String name) {
        return false;
    }

    protected void renderOutputBufferV21(MediaCodecAdapter codec, int index, long presentationTimeUs, long releaseTimeNs) {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setMediaCodecSelector(MediaCodecSelector mediaCodecSelector) {
            return this;
        }

        public Builder setCodecAdapterFactory(MediaCodecAdapter.Factory codecAdapterFactory) {
            return this;
        }

        public Builder setAllowedJoiningTimeMs(long allowedJoiningTimeMs) {
            return this;
        }

        public Builder setEnableDecoderFallback(boolean enableDecoderFallback) {
            return this;
        }

        public Builder setEventHandler(Handler eventHandler) {
            return this;
        }

        public Builder setEventListener(VideoRendererEventListener eventListener) {
            return this;
        }

        public Builder setMaxDroppedFramesToNotify(int maxDroppedFramesToNotify) {
            return this;
        }
    }
}
