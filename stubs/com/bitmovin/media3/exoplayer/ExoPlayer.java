// Stand-in for the player's media engine (a Media3 build, not served here): the engine's player
// and its builder. The builder makes the renderers with the renderers factory it is given and a
// player that keeps what it is told (media sources, playWhenReady, speed, seek and track
// selection parameters, video output) and tells its listeners and analytics collector when
// playWhenReady changes. It loads, decodes and plays nothing: its position stays 0 and its
// duration unknown.
package com.bitmovin.media3.exoplayer;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.AudioAttributes;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.PlaybackParameters;
import com.bitmovin.media3.common.Player;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.TrackSelectionParameters;
import com.bitmovin.media3.common.Tracks;
import com.bitmovin.media3.exoplayer.analytics.AnalyticsCollector;
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener;
import com.bitmovin.media3.exoplayer.recovery.ExoPlaybackExceptionHandler;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.trackselection.TrackSelector;
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter;
import com.bitmovin.media3.exoplayer.video.VideoFrameMetadataListener;

import java.util.List;

public interface ExoPlayer extends Player {
    Looper getApplicationLooper();

    Looper getPlaybackLooper();

    void addListener(Player.Listener listener);

    void removeListener(Player.Listener listener);

    void addAnalyticsListener(AnalyticsListener listener);

    void removeAnalyticsListener(AnalyticsListener listener);

    void setMediaSources(List<MediaSource> mediaSources);

    void addMediaSource(int index, MediaSource mediaSource);

    void removeMediaItem(int index);

    void clearMediaItems();

    void setUseLazyPreparation(boolean useLazyPreparation);

    void prepare();

    void stop();

    void release();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    SeekParameters getSeekParameters();

    void setSeekParameters(@Nullable SeekParameters seekParameters);

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    long getCurrentPosition();

    long getBufferedPosition();

    long getDuration();

    long getCurrentLiveOffset();

    boolean isCurrentMediaItemLive();

    Tracks getCurrentTracks();

    @Nullable
    Format getVideoFormat();

    @Nullable
    Format getAudioFormat();

    int getRendererCount();

    int getRendererType(int index);

    Renderer getRenderer(int index);

    void setVolume(float volume);

    void setVideoSurface(@Nullable Surface surface);

    void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder);

    void setVideoTextureView(@Nullable TextureView textureView);

    void setVideoFrameMetadataListener(VideoFrameMetadataListener listener);

    void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener);

    final class Builder {
        final Context context;
        final RenderersFactory renderersFactory;
        /**
         * The track selector, load control, bandwidth meter and analytics collector stay null
         * unless set in this stub, unlike Media3, whose builder fills each with its default
         * implementation.
         */
        TrackSelector trackSelector;
        LoadControl loadControl;
        BandwidthMeter bandwidthMeter;
        AnalyticsCollector analyticsCollector;
        LivePlaybackSpeedControl livePlaybackSpeedControl = new DefaultLivePlaybackSpeedControl();
        ExoPlaybackExceptionHandler exceptionHandler;
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        boolean handleAudioFocus;
        boolean handleAudioBecomingNoisy;
        boolean useLazyPreparation = true;
        long detachSurfaceTimeoutMs = 2_000;
        /**
         * The built player in this stub reads only the renderers factory, track selector,
         * analytics collector and lazy preparation flag, so the load control, bandwidth meter,
         * live speed control, exception handler, audio settings and timeouts kept here have no
         * effect; in Media3 the player uses each of them.
         */
        long releaseTimeoutMs = 500;

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        public Builder setUseLazyPreparation(boolean useLazyPreparation) {
            this.useLazyPreparation = useLazyPreparation;
            return this;
        }

        public Builder setAnalyticsCollector(AnalyticsCollector analyticsCollector) {
            this.analyticsCollector = analyticsCollector;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        public Builder setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
            this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
            return this;
        }

        public Builder setLivePlaybackSpeedControl(LivePlaybackSpeedControl livePlaybackSpeedControl) {
            this.livePlaybackSpeedControl = livePlaybackSpeedControl;
            return this;
        }

        /** The hook the engine asks how to recover from a playback failure. */
        public Builder setBitmovinExoPlaybackExceptionHandler(@Nullable ExoPlaybackExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setDetachSurfaceTimeoutMs(long detachSurfaceTimeoutMs) {
            this.detachSurfaceTimeoutMs = detachSurfaceTimeoutMs;
            return this;
        }

        public Builder setReleaseTimeoutMs(long releaseTimeoutMs) {
            this.releaseTimeoutMs = releaseTimeoutMs;
            return this;
        }

        /**
         * This stub lets build run more than once and keeps the setters usable after it, unlike
         * Media3, which throws IllegalStateException in either case.
         */
        public ExoPlayer build() {
            return new ExoPlayerImpl(this);
        }
    }
}
