// Stand-in for the player's media engine (a Media3 build, not served here): the audio renderer.
package com.bitmovin.media3.exoplayer.audio;

import android.content.Context;
import android.os.Handler;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecRenderer;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer extends MediaCodecRenderer {
    public MediaCodecAudioRenderer(Context context, MediaCodecAdapter.Factory codecAdapterFactory,
            MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler,
            AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(C.TRACK_TYPE_AUDIO);
    }
}
