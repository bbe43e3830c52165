/*
 * Callback pair, notified on playback pause and on resume.
 */
package com.bitmovin.player.core.playbackstate;

public interface PlaybackStateListener {
    void onPaused();

    void onResumed();
}
