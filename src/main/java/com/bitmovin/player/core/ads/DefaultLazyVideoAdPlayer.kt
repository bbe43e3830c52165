/*
 * Builds the video ad player on first request and reuses it until dispose, so the advertising
 * player is only created once ads need it. Each new player starts with the volume and mute state
 * read from the store and is wired to the shared playback event sender.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.di.AdvertisingPlayerComponent
import com.bitmovin.player.core.player.AdPlayer
import com.bitmovin.player.core.player.createAdvertisingPlayer
import com.bitmovin.player.core.source2.CodecCoordinator
import com.bitmovin.player.core.sourcestate.PlayerStore2

internal class DefaultLazyVideoAdPlayer(
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val store: PlayerStore2,
    private val adPlaybackEventSender: AdPlaybackEventSender,
    private val codecCoordinator: CodecCoordinator,
    private val drmFactory: AdvertisingPlayerComponent.Factory
) : LazyVideoAdPlayer2 {

    /**
     * Null until the first getVideoAdPlayer call and again after dispose; a later call then builds
     * a fresh player.
     */
    private var cachedVideoAdPlayer: AdPlayer? = null

    override fun getVideoAdPlayer(): AdPlayer {
        return cachedVideoAdPlayer ?: run {
            val videoAdPlayer = createVideoAdPlayer()
            cachedVideoAdPlayer = videoAdPlayer
            videoAdPlayer
        }
    }

    private fun createVideoAdPlayer(): AdPlayer {
        return AdPlayer(
            createAdvertisingPlayer(
                context,
                withAdsOverrides(playerConfig),
                codecCoordinator,
                drmFactory
            )
        ).apply {
            // Apply the stored volume and mute state to the newly created ad player.
            volume = store.playerState.volume.value.level
            if (store.playerState.volume.value.isMuted) {
                mute()
            }
            attachEventSender(adPlaybackEventSender)
        }
    }

    override fun dispose() {
        // Destroys the cached player before dropping the reference, so the next request creates a
        // new one.
        cachedVideoAdPlayer?.destroy()
        cachedVideoAdPlayer = null
    }
}
