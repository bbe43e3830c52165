// Stand-in for the player's media engine (a Media3 build, not served here): the player's listener.
package com.bitmovin.media3.common;

public interface Player {
    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
