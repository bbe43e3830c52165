// Stand-in for the player's media engine (a Media3 build, not served here): the player that
// ExoPlayer.Builder builds (see ExoPlayer). The application looper is the one it is built on; the
// playback looper is a thread of its own, quit on release.
package com.bitmovin.media3.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.PlaybackParameters;
import com.bitmovin.media3.common.Player;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.TrackSelectionParameters;
import com.bitmovin.media3.common.Tracks;
import com.bitmovin.media3.exoplayer.analytics.AnalyticsCollector;
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener;
import com.bitmovin.media3.exoplayer.audio.AudioRendererEventListener;
import com.bitmovin.media3.exoplayer.metadata.MetadataOutput;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.text.TextOutput;
import com.bitmovin.media3.exoplayer.trackselection.TrackSelector;
import com.bitmovin.media3.exoplayer.video.VideoFrameMetadataListener;
import com.bitmovin.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {
    private final Looper applicationLooper;
    private final HandlerThread playbackThread = new HandlerThread("ExoPlayer:Playback");
    private final Renderer[] renderers;
    private final TrackSelector trackSelector;
    @Nullable
    private final AnalyticsCollector analyticsCollector;
    private final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    private final List<MediaSource> mediaSources = new ArrayList<>();
    private boolean useLazyPreparation;
    private boolean playWhenReady;
    private int playbackState = Player.STATE_IDLE;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private SeekParameters seekParameters = SeekParameters.DEFAULT;

    ExoPlayerImpl(ExoPlayer.Builder builder) {
        applicationLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        playbackThread.start();
        Handler eventHandler = new Handler(applicationLooper);
        renderers = builder.renderersFactory.createRenderers(eventHandler, new VideoRendererEventListener() {
        }, new AudioRendererEventListener() {
        }, new TextOutput() {
        }, metadata -> {
        });
        trackSelector = builder.trackSelector;
        analyticsCollector = builder.analyticsCollector;
        useLazyPreparation = builder.useLazyPreparation;
        // The collector is optional in this stub and skipped when null, unlike Media3, whose
        // player always has one.
        if (analyticsCollector != null) {
            analyticsCollector.setPlayer(this, applicationLooper);
            listeners.add(analyticsCollector);
        }
    }

    @Override
    public Looper getApplicationLooper() {
        return applicationLooper;
    }

    @Override
    public Looper getPlaybackLooper() {
        return playbackThread.getLooper();
    }

    @Override
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        if (analyticsCollector != null) {
            analyticsCollector.addListener(listener);
        }
    }

    @Override
    public void removeAnalyticsListener(AnalyticsListener listener) {
        if (analyticsCollector != null) {
            analyticsCollector.removeListener(listener);
        }
    }

    @Override
    public void setMediaSources(List<MediaSource> mediaSources) {
        this.mediaSources.clear();
        // The list is only kept: the timeline stays Timeline.EMPTY and no listener hears
        // onTimelineChanged, unlike Media3.
        this.mediaSources.addAll(mediaSources);
    }

    @Override
    public void addMediaSource(int index, MediaSource mediaSource) {
        mediaSources.add(index, mediaSource);
    }

    @Override
    public void removeMediaItem(int index) {
        mediaSources.remove(index);
    }

    @Override
    public void clearMediaItems() {
        mediaSources.clear();
    }

    @Override
    public void setUseLazyPreparation(boolean useLazyPreparation) {
        this.useLazyPreparation = useLazyPreparation;
    }

    /** Nothing is loaded: with media the player stays buffering, without it is ended. */
    @Override
    public void prepare() {
        // No listener hears onPlaybackStateChanged here, unlike Media3, which reports the change.
        playbackState = mediaSources.isEmpty() ? Player.STATE_ENDED : Player.STATE_BUFFERING;
    }

    @Override
    public void stop() {
        // Media3 reports the change to STATE_IDLE to listeners; this stub does not.
        playbackState = Player.STATE_IDLE;
    }

    @Override
    public void release() {
        playbackState = Player.STATE_IDLE;
        listeners.clear();
        if (analyticsCollector != null) {
            analyticsCollector.release();
        }
        playbackThread.quitSafely();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (Player.Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Kept without telling listeners, unlike Media3, which reports
        // onPlaybackParametersChanged.
        this.playbackParameters = playbackParameters;
    }

    @Override
    public SeekParameters getSeekParameters() {
        return seekParameters;
    }

    @Override
    public void setSeekParameters(@Nullable SeekParameters seekParameters) {
        this.seekParameters = seekParameters == null ? SeekParameters.DEFAULT : seekParameters;
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelector.getParameters();
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelector.setParameters(parameters);
    }

    /**
     * An empty body: the position stays 0 and no discontinuity is reported, unlike Media3, which
     * moves playback to the requested position.
     */
    @Override
    public void seekTo(long positionMs) {
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentLiveOffset() {
        return C.TIME_UNSET;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return false;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    @Override
    public Tracks getCurrentTracks() {
        return Tracks.EMPTY;
    }

    @Nullable
    @Override
    public Format getVideoFormat() {
        return null;
    }

    @Nullable
    @Override
    public Format getAudioFormat() {
        return null;
    }

    @Override
    public int getRendererCount() {
        return renderers.length;
    }

    @Override
    public int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    @Override
    public Renderer getRenderer(int index) {
        return renderers[index];
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setVideoSurface(@Nullable Surface surface) {
    }

    @Override
    public void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setVideoTextureView(@Nullable TextureView textureView) {
    }

    @Override
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
    }

    @Override
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
    }
}
