package com.bitmovin.player.core.state

/**
 * Where the player's session with a cast receiver stands.
 */
internal enum class CastState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting;

    companion object {
        /**
         * Whether the receiver plays the media, which it does once connected.
         */
        fun isCasting(castState: CastState): Boolean = castState == Connected
    }
}
