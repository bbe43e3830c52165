/*
 * Derives the source configuration from the player configuration by delegating to
 * SourceConfigProvider.create.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.sourcestate.SourceConfigProvider

internal abstract class PlaybackConfigFactories {
    companion object {

        fun createSourceConfig(playerConfig: PlayerConfig) =
            SourceConfigProvider.create(playerConfig)
    }
}
