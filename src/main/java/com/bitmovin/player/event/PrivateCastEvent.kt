package com.bitmovin.player.event

import com.bitmovin.player.casting.PlayerState as CastPlayerState

/**
 * The cast events that the player's own parts hear, which the app does not.
 */
internal sealed class PrivateCastEvent {
    /**
     * The cast receiver's player state as it reported it last.
     */
    data class PlayerState(val playerState: CastPlayerState) : PrivateCastEvent()

    /**
     * The cast session is about to end.
     */
    data object CastStopping : PrivateCastEvent()
}
