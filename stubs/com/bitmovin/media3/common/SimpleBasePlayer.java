// Stand-in for the player's media engine (a Media3 build, not served here): a player that keeps its
// state as one value that the subclass builds, and hands the commands of a media session's
// controllers to its handlers. A command's operation is pending until the handler's future
// completes; the state is then built again on the application looper.
package com.bitmovin.media3.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SimpleBasePlayer implements Player {
    private final Handler applicationHandler;
    private final List<ListenableFuture<?>> pendingOperations = new ArrayList<>();
    @Nullable
    private State state;

    protected SimpleBasePlayer(Looper applicationLooper) {
        applicationHandler = new Handler(applicationLooper);
    }

    protected abstract State getState();

    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        throw new IllegalStateException("Missing implementation to handle COMMAND_PLAY_PAUSE");
    }

    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        throw new IllegalStateException("Missing implementation to handle one of the COMMAND_SEEK_*");
    }

    /** Builds the state again from the subclass. */
    protected final void invalidateState() {
        state = getState();
    }

    public final void play() {
        // The handler is called before run checks the available commands, so it runs even for a
        // command that is not offered; Media3 checks first and skips the handler. Media3 also
        // shows a placeholder state while the future is pending, whereas here the getters keep the
        // old state until it completes.
        run(Player.COMMAND_PLAY_PAUSE, handleSetPlayWhenReady(true));
    }

    public final void pause() {
        run(Player.COMMAND_PLAY_PAUSE, handleSetPlayWhenReady(false));
    }

    public final void seekTo(long positionMs) {
        run(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, handleSeek(0, positionMs, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM));
    }

    private void run(int command, ListenableFuture<?> operation) {
        if (!currentState().availableCommands.contains(command)) {
            return;
        }
        pendingOperations.add(operation);
        operation.addListener(() -> {
            pendingOperations.remove(operation);
            // Rebuilds the state but tells no listener; Media3 informs its listeners of what
            // changed.
            invalidateState();
        }, applicationHandler::post);
    }

    /** The operations of commands whose futures have not completed, oldest first. */
    public final List<ListenableFuture<?>> getPendingOperations() {
        return Collections.unmodifiableList(pendingOperations);
    }

    /** The stand-in builds no timeline from the playlist. */
    @Override
    public final Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Override
    public final int getCurrentMediaItemIndex() {
        // Always 0 in this stub, and getMediaMetadata likewise reads the first item; Media3 takes
        // the current item index from the state.
        return 0;
    }

    public final int getPlaybackState() {
        return currentState().playbackState;
    }

    public final boolean getPlayWhenReady() {
        return currentState().playWhenReady;
    }

    public final long getContentPosition() {
        return currentState().contentPositionMs;
    }

    public final MediaMetadata getMediaMetadata() {
        List<MediaItemData> playlist = currentState().playlist;
        return playlist.isEmpty() ? new MediaMetadata.Builder().build() : playlist.get(0).mediaMetadata;
    }

    private State currentState() {
        if (state == null) {
            state = getState();
        }
        return state;
    }

    public static final class State {
        public final Commands availableCommands;
        public final int playbackState;
        public final boolean playWhenReady;
        public final long contentPositionMs;
        public final List<MediaItemData> playlist;

        private State(Builder builder) {
            availableCommands = builder.availableCommands;
            playbackState = builder.playbackState;
            playWhenReady = builder.playWhenReady;
            contentPositionMs = builder.contentPositionMs;
            playlist = builder.playlist;
        }

        public static final class Builder {
            private Commands availableCommands = new Commands.Builder().build();
            private int playbackState = Player.STATE_IDLE;
            private boolean playWhenReady;
            private long contentPositionMs;
            private List<MediaItemData> playlist = Collections.emptyList();

            public Builder setAvailableCommands(Commands availableCommands) {
                this.availableCommands = availableCommands;
                return this;
            }

            public Builder setPlaybackState(int playbackState) {
                this.playbackState = playbackState;
                return this;
            }

            /**
             * The reason is dropped here; Media3 keeps it in the state.
             */
            public Builder setPlayWhenReady(boolean playWhenReady, int reason) {
                this.playWhenReady = playWhenReady;
                return this;
            }

            public Builder setContentPositionMs(long contentPositionMs) {
                this.contentPositionMs = contentPositionMs;
                return this;
            }

            /**
             * Stored as given; Media3 rejects a playlist in which two items share a uid and keeps
             * an immutable copy.
             */
            public Builder setPlaylist(List<MediaItemData> playlist) {
                this.playlist = playlist;
                return this;
            }

            public State build() {
                return new State(this);
            }
        }
    }

    /** One item of the player's playlist. */
    public static final class MediaItemData {
        public final Object uid;
        public final boolean isDynamic;
        public final boolean isSeekable;
        public final long durationUs;
        public final long windowStartTimeMs;
        public final List<PeriodData> periods;
        @Nullable
        public final MediaItem.LiveConfiguration liveConfiguration;
        public final MediaMetadata mediaMetadata;

        private MediaItemData(Builder builder) {
            uid = builder.uid;
            isDynamic = builder.isDynamic;
            isSeekable = builder.isSeekable;
            durationUs = builder.durationUs;
            windowStartTimeMs = builder.windowStartTimeMs;
            periods = builder.periods;
            liveConfiguration = builder.liveConfiguration;
            mediaMetadata = builder.mediaMetadata;
        }

        public static final class Builder {
            private final Object uid;
            private boolean isDynamic;
            private boolean isSeekable;
            private long durationUs = C.TIME_UNSET;
            private long windowStartTimeMs = C.TIME_UNSET;
            private List<PeriodData> periods = Collections.emptyList();
            @Nullable
            private MediaItem.LiveConfiguration liveConfiguration;
            private MediaMetadata mediaMetadata = new MediaMetadata.Builder().build();

            public Builder(Object uid) {
                this.uid = uid;
            }

            public Builder setIsDynamic(boolean isDynamic) {
                this.isDynamic = isDynamic;
                return this;
            }

            public Builder setIsSeekable(boolean isSeekable) {
                this.isSeekable = isSeekable;
                return this;
            }

            public Builder setDurationUs(long durationUs) {
                this.durationUs = durationUs;
                return this;
            }

            public Builder setWindowStartTimeMs(long windowStartTimeMs) {
                this.windowStartTimeMs = windowStartTimeMs;
                return this;
            }

            public Builder setPeriods(List<PeriodData> periods) {
                this.periods = periods;
                return this;
            }

            public Builder setLiveConfiguration(@Nullable MediaItem.LiveConfiguration liveConfiguration) {
                this.liveConfiguration = liveConfiguration;
                return this;
            }

            public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
                this.mediaMetadata = mediaMetadata;
                return this;
            }

            public MediaItemData build() {
                return new MediaItemData(this);
            }
        }
    }

    /** One period of a playlist item. */
    public static final class PeriodData {
        public final Object uid;
        public final long durationUs;

        private PeriodData(Builder builder) {
            uid = builder.uid;
            durationUs = builder.durationUs;
        }

        public static final class Builder {
            private final Object uid;
            private long durationUs = C.TIME_UNSET;

            public Builder(Object uid) {
                this.uid = uid;
            }

            public Builder setDurationUs(long durationUs) {
                this.durationUs = durationUs;
                return this;
            }

            public PeriodData build() {
                return new PeriodData(this);
            }
        }
    }
}
