package controller;

import androidx.media3.common.Player;

/**
 * The Rocket player: the Media3 player that plays a session and the bitrate it plays at.
 */
public final class PlaybackController {
    public final Player player;
    public final BitrateTracker bitrateTracker = new BitrateTracker();

    public PlaybackController(Player player) {
        this.player = player;
    }

    /** Releases the player; playback does not resume. */
    public void destroy() {
        player.release();
    }
}
