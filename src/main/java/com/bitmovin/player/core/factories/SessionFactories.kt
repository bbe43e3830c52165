/*
 * Builds the playback session manager as a SessionManagerImpl, passing through the context, event
 * emitter, internal ad config, IMA component factory and player config.
 */
package com.bitmovin.player.core.factories

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.ima.ImaComponentFactory
import com.bitmovin.player.core.ima.PlaybackSessionManager
import com.bitmovin.player.core.ima.SessionManagerImpl

internal abstract class SessionFactories {
    companion object {

        fun createSessionManager(
            context: Context,
            eventEmitter: EventEmitter,
            adConfig: InternalAdConfig,
            dependencyCreator: ImaComponentFactory,
            playerConfig: PlayerConfig,
        ): PlaybackSessionManager {
            // Named arguments tie each dependency to its parameter, whatever order the constructor
            // declares them in.
            return SessionManagerImpl(
                context = context,
                eventEmitter = eventEmitter,
                adConfig = adConfig,
                dependencyCreator = dependencyCreator,
                playerConfig = playerConfig,
            )
        }
    }
}
