/*
 * Builds the initial playlist state from the playlist and player configurations, wrapping each
 * field in a PlaylistProperty. It also links the concrete playback service to the live
 * synchronizer, as the other playback service factory does for the owner type.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.player.toInternalSources
import com.bitmovin.player.core.source2.PlaybackService
import com.bitmovin.player.core.source2.PlaybackServiceImpl
import com.bitmovin.player.core.sourcestate.PlaylistProperty
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.timeline.LiveSynchronizer

internal abstract class PlaylistFactories {
    companion object {

        fun createPlaylistState(
            playerConfig: PlayerConfig,
            playlistConfig: PlaylistConfig,
        ): PlaylistState {
            val sources = playlistConfig.toInternalSources()
            // Example: sources with ids a, b and c give sourceIds [a, b, c] and currentSourceId a.
            val sourceIdList = sources.map { it.id }
            val sourceIds = PlaylistProperty(sourceIdList)
            // The first source becomes the current one; first() throws NoSuchElementException if
            // the playlist yields no sources.
            val currentSourceId = sourceIdList
                .first()
                .let(::PlaylistProperty)
            val preload = PlaylistProperty(playerConfig.adaptationConfig.preload)
            // Only an explicit `false` disables main content decoding during ads
            val mainContentDecodingDisabledDuringAds = (playerConfig.tweaksConfig.enableMainContentDecodingDuringAds == false)
                .let(::PlaylistProperty)

            return PlaylistState(
                sourceIds = sourceIds,
                preload = preload,
                currentSourceId = currentSourceId,
                mainContentDecodingDisabledDuringAds = mainContentDecodingDisabledDuringAds,
            )
        }

        /**
         * The linking is the same as PlaybackServiceFactories.bindPlaybackService, but this
         * overload takes the concrete PlaybackServiceImpl.
         */
        fun bindPlaybackService(playbackService: PlaybackServiceImpl, timeService: LiveSynchronizer): PlaybackService {
            timeService.setPlaybackService(playbackService)
            return playbackService
        }
    }
}
