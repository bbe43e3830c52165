// Stand-in for the player's media engine (a Media3 build, not served here): a media session that
// publishes one player to the system's controllers; the controllers' commands go to the player.
package com.bitmovin.media3.session;

import android.content.Context;

import com.bitmovin.media3.common.Player;

public class MediaSession {
    private Player player;
    private boolean released;

    private MediaSession(Player player) {
        this.player = player;
    }

    public final Player getPlayer() {
        return player;
    }

    public final void setPlayer(Player player) {
        this.player = player;
    }

    public final void release() {
        released = true;
    }

    /** Whether release was called. */
    public final boolean isReleased() {
        return released;
    }

    public static final class Builder {
        private final Player player;

        public Builder(Context context, Player player) {
            this.player = player;
        }

        public MediaSession build() {
            return new MediaSession(player);
        }
    }

    /** A controller that connects to a session. */
    public static final class ControllerInfo {
        private final int controllerVersion;

        public ControllerInfo(int controllerVersion) {
            this.controllerVersion = controllerVersion;
        }

        public int getControllerVersion() {
            return controllerVersion;
        }
    }
}
