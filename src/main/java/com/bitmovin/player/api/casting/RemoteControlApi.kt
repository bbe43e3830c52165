package com.bitmovin.player.api.casting

/**
 * The remote playback of a player.
 */
interface RemoteControlApi {
    /**
     * Whether the player plays on a cast receiver now.
     */
    val isCasting: Boolean
}
