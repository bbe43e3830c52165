// Stand-in for the player's media engine (a Media3 build, not served here): the default
// renderers factory: video, audio, text and metadata renderers, in that order, each built by its
// overridable step as in the engine.
package com.bitmovin.media3.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.media3.exoplayer.audio.AudioRendererEventListener;
import com.bitmovin.media3.exoplayer.audio.AudioSink;
import com.bitmovin.media3.exoplayer.audio.MediaCodecAudioRenderer;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecAdapter;
import com.bitmovin.media3.exoplayer.mediacodec.MediaCodecSelector;
import com.bitmovin.media3.exoplayer.metadata.MetadataDecoderFactory;
import com.bitmovin.media3.exoplayer.metadata.MetadataOutput;
import com.bitmovin.media3.exoplayer.metadata.MetadataRenderer;
import com.bitmovin.media3.exoplayer.text.TextOutput;
import com.bitmovin.media3.exoplayer.text.TextRenderer;
import com.bitmovin.media3.exoplayer.video.MediaCodecVideoRenderer;
import com.bitmovin.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final long DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS = 5000;
    public static final int MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50;

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput) {
        ArrayList<Renderer> renderers = new ArrayList<>();
        // The extension mode, codec selector, decoder fallback and joining time are fixed here,
        // whereas Media3 takes them from fields that its setters change.
        buildVideoRenderers(context, EXTENSION_RENDERER_MODE_OFF, MediaCodecSelector.DEFAULT, false, eventHandler,
            videoRendererEventListener, DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS, renderers);
        // The audio sink passed on is an empty implementation, whereas Media3 builds a
        // DefaultAudioSink through buildAudioSink.
        buildAudioRenderers(context, EXTENSION_RENDERER_MODE_OFF, MediaCodecSelector.DEFAULT, false, new AudioSink() {
        }, eventHandler, audioRendererEventListener, renderers);
        buildTextRenderers(context, textRendererOutput, eventHandler.getLooper(), EXTENSION_RENDERER_MODE_OFF, renderers);
        buildMetadataRenderers(context, metadataRendererOutput, eventHandler.getLooper(), EXTENSION_RENDERER_MODE_OFF,
            renderers);
        // Only these four renderers are built, whereas Media3 also adds a camera motion renderer
        // and further renderers after the metadata one.
        return renderers.toArray(new Renderer[0]);
    }

    protected MediaCodecAdapter.Factory getCodecAdapterFactory() {
        return MediaCodecAdapter.Factory.DEFAULT;
    }

    protected void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector,
            boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener,
            long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
        out.add(createMediaCodecVideoRenderer(context, getCodecAdapterFactory(), mediaCodecSelector,
            allowedVideoJoiningTimeMs, enableDecoderFallback, eventHandler, eventListener,
            MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY));
    }

    protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector,
            boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler,
            AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
        out.add(createMediaCodecAudioRenderer(context, getCodecAdapterFactory(), mediaCodecSelector,
            enableDecoderFallback, eventHandler, eventListener, audioSink));
    }

    protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode,
            ArrayList<Renderer> out) {
        out.add(new TextRenderer(output, outputLooper));
    }

    protected void buildMetadataRenderers(Context context, MetadataOutput output, Looper outputLooper,
            int extensionRendererMode, ArrayList<Renderer> out) {
        out.add(new MetadataRenderer(output, outputLooper, MetadataDecoderFactory.DEFAULT, false));
    }

    protected MediaCodecAudioRenderer createMediaCodecAudioRenderer(Context context,
            MediaCodecAdapter.Factory codecAdapterFactory, MediaCodecSelector mediaCodecSelector,
            boolean enableDecoderFallback, Handler eventHandler, AudioRendererEventListener eventListener,
            AudioSink audioSink) {
        return new MediaCodecAudioRenderer(context, codecAdapterFactory, mediaCodecSelector, enableDecoderFallback,
            eventHandler, eventListener, audioSink);
    }

    protected MediaCodecVideoRenderer createMediaCodecVideoRenderer(Context context,
            MediaCodecAdapter.Factory codecAdapterFactory, MediaCodecSelector mediaCodecSelector,
            long allowedVideoJoiningTimeMs, boolean enableDecoderFallback, Handler eventHandler,
            VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        return new MediaCodecVideoRenderer(new MediaCodecVideoRenderer.Builder(context)
            .setMediaCodecSelector(mediaCodecSelector)
            .setCodecAdapterFactory(codecAdapterFactory)
            .setAllowedJoiningTimeMs(allowedVideoJoiningTimeMs)
            .setEnableDecoderFallback(enableDecoderFallback)
            .setEventHandler(eventHandler)
            .setEventListener(eventListener)
            .setMaxDroppedFramesToNotify(maxDroppedFramesToNotify));
    }
}
