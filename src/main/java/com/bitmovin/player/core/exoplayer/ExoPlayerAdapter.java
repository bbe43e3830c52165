/*
 * Declares the engine operations the player's parts call: listeners, the playlist of media
 * sources, preparation and teardown, position and track queries, playback and seek parameters,
 * renderers, video output, volume and live offsets. Only reset has a body, and it is built on
 * clearMediaItems. The Continuation-taking methods let Kotlin code suspend until the engine
 * answers.
 */
package com.bitmovin.player.core.exoplayer;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.PlaybackParameters;
import com.bitmovin.media3.common.Player;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.common.Tracks;
import com.bitmovin.media3.exoplayer.RendererCapabilities;
import com.bitmovin.media3.exoplayer.SeekParameters;
import com.bitmovin.media3.exoplayer.analytics.AnalyticsListener;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.video.VideoFrameMetadataListener;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The player's engine as the rest of the player uses it. Positions and durations are in
 * milliseconds, live offsets in microseconds. The methods that take a Continuation are suspending
 * functions for Kotlin callers.
 */
public interface ExoPlayerAdapter {
    void addAnalyticsListener(AnalyticsListener listener);

    void removeAnalyticsListener(AnalyticsListener listener);

    /**
     * A listener added here keeps hearing engine callbacks until it is passed to removeListener;
     * DefaultExoPlayerErrorHandler adds one in its constructor and removes it in dispose.
     */
    void addListener(Player.Listener listener);

    void removeListener(Player.Listener listener);

    void addMediaSource(int index, MediaSource mediaSource);

    void setMediaSources(List<MediaSource> mediaSourceList, boolean useLazyPreparation);

    void removeMediaItem(int index);

    void clearMediaItems();

    void prepare();

    void stop();

    /**
     * Empties the engine: the media items it was given go.
     */
    default void reset() {
        // The default clears the media items only; it neither stops nor releases the engine, so an
        // implementation that needs more must override it.
        clearMediaItems();
    }

    void release();

    Format getAudioFormat();

    Format getVideoFormat();

    long getBufferedPosition();

    long getCurrentPosition();

    long getCurrentLiveOffset();

    long getDuration();

    Timeline getCurrentTimeline();

    Tracks getCurrentTracks();

    boolean isCurrentMediaItemLive();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    int getState();

    Looper getPlaybackLooper();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setSeekParameters(SeekParameters seekParameters);

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void seekWithParameters(long positionMs, SeekParameters seekParameters);

    RendererCapabilities[] getRendererCapabilities();

    int getRendererCount();

    int getRendererType(int index);

    void setVideoFrameMetadataListener(VideoFrameMetadataListener listener);

    void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener);

    void setVideoSurface(Surface surface);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    void setVideoTextureView(TextureView textureView);

    void setVolume(float volume);

    void disableTrackTypes(Set<Integer> trackTypes);

    void enableTrackTypes(Set<Integer> trackTypes);

    /**
     * For Kotlin these four are suspend functions. A Java implementation either returns the result
     * directly, or returns the coroutine-suspended marker and later resumes the continuation with
     * the result.
     */
    Object setVideoRenderersEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object getIdealTargetLiveOffset(Continuation<? super Long> continuation);

    Object setTargetLiveOffset(long liveOffset, Continuation<? super Unit> continuation);

    Object getSafeLiveOffset(Continuation<? super Long> continuation);
}
