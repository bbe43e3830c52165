// Stand-in for the player's media engine (a Media3 build, not served here): the player's listener.
package com.bitmovin.media3.common;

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
    }
}
