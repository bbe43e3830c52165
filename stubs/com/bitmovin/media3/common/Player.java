// Stand-in for the player's media engine (a Media3 build, not served here): the player's listener,
// its playback states and the commands that a player offers to a media session.
package com.bitmovin.media3.common;

import java.util.HashSet;
import java.util.Set;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** playWhenReady was changed by the app. */
    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    Timeline getCurrentTimeline();

    /** The index of the window that plays. */
    int getCurrentMediaItemIndex();

    int COMMAND_PLAY_PAUSE = 1;
    int COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5;
    int COMMAND_GET_CURRENT_MEDIA_ITEM = 16;
    int COMMAND_GET_TIMELINE = 17;
    int COMMAND_GET_METADATA = 18;

    /** The commands that a player offers. */
    final class Commands {
        private final Set<Integer> commands;

        private Commands(Set<Integer> commands) {
            this.commands = commands;
        }

        public boolean contains(int command) {
            return commands.contains(command);
        }

        public static final class Builder {
            private final Set<Integer> commands = new HashSet<>();

            public Builder add(int command) {
                commands.add(command);
                return this;
            }

            public Commands build() {
                return new Commands(new HashSet<>(commands));
            }
        }
    }

    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
