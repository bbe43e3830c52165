package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig

/**
 * Gives the playback config that a player's sources are played with: the player config's own.
 */
internal object SourceConfigProvider {
    fun create(playerConfig: PlayerConfig): PlaybackConfig = playerConfig.playbackConfig
}
