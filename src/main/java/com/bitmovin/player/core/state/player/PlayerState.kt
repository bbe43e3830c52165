package com.bitmovin.player.core.state.player

import com.bitmovin.player.core.sourcestate.ObservableValue
import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.action.CastStateAction
import com.bitmovin.player.core.sourcestate.action.VolumeAction
import com.bitmovin.player.core.state.CastState

/**
 * The state of the player as a whole, beside that of its playlist: its volume and its cast session.
 */
internal class PlayerState(
    val volume: ObservableValue<Volume> = PlaylistProperty(Volume(100, false)),
    val castState: ObservableValue<CastState> = PlaylistProperty(CastState.Disconnected),
    /**
     * Whether the player was destroyed and must not be used any more.
     */
    val isDestroyed: ObservableValue<Boolean> = PlaylistProperty(false),
) {
    fun dispatch(action: PlayerStoreAction) {
        when (action) {
            is CastStateAction -> (castState as PlaylistProperty).update { action.castState }
            is VolumeAction -> (volume as PlaylistProperty).update { action.volume }
            PlayerStoreAction.Destroy -> (isDestroyed as PlaylistProperty).update { true }
        }
    }
}
