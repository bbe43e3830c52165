package com.bitmovin.player.core.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.core.di.PlayerComponent

/**
 * The player that a player component builds; it takes over the component's parts once built.
 */
internal interface DefaultPlayer : Player {
    fun attachComponents(playerComponent: PlayerComponent)
}
