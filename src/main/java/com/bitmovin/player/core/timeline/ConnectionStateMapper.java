/*
 * Maps a CastState to a nullable Boolean connection flag: Disconnected gives false, Connected
 * gives true, and the two transitional states give null.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.state.CastState;

import kotlin.NoWhenBranchMatchedException;

public abstract class ConnectionStateMapper {
    public static final Boolean toBoolean(CastState castState) {
        return mapConnectionState(castState);
    }

    // Transitional states have no definite connection value
    private static final Boolean mapConnectionState(CastState castState) {
        switch (castState) {
            case Disconnected:
                return Boolean.FALSE;
            case Connected:
                return Boolean.TRUE;
            case Disconnecting:
            case Connecting:
                return null;
            default:
                // Any CastState constant not listed above throws NoWhenBranchMatchedException
                // instead of returning a value, and a null castState fails at the switch itself.
                throw new NoWhenBranchMatchedException();
        }
    }
}
