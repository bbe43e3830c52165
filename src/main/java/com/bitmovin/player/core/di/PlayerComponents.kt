package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.source.LicenseKey
import com.bitmovin.player.core.source2.CodecCoordinator
import com.bitmovin.player.core.source2.PlaybackSession
import com.bitmovin.player.core.source2.SourceController

/**
 * A player's scope of the dependency graph: it builds the player and its parts. The variants
 * below differ in the parts they bind (casting, alternative playback). The graph that implements
 * them (core/di/PlayerComponentFactory.java and its variants) is not in the build yet, so their
 * factories cannot be had.
 */
internal interface PlayerComponent {
    fun getPlayer(): Player

    fun playlistComponentFactory(): PlaylistComponent.Factory

    interface Factory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKey,
            exoPlayerConfig: ExoPlayerConfig,
        ): PlayerComponent
    }
}

internal interface DefaultPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = graphNotBuilt()
    }
}

internal interface CastPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = graphNotBuilt()
    }
}

internal interface AlternativePlaybackPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = graphNotBuilt()
    }
}

internal interface CastAlternativePlaybackPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = graphNotBuilt()
    }
}

/**
 * The ad player's scope, whose decoders are coordinated with those of the content's player.
 */
internal interface AdvertisingPlayerComponent : PlayerComponent {
    interface Factory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKey,
            exoPlayerConfig: ExoPlayerConfig,
            codecCoordinator: CodecCoordinator,
        ): AdvertisingPlayerComponent
    }
}

/**
 * A loaded playlist's scope of the dependency graph: it builds the playlist's playback session and
 * the parts of each of its sources.
 */
internal interface PlaylistComponent : PlaybackSessionComponent {
    fun getStore(): SourceController

    fun getPlaybackSession(): PlaybackSession

    interface Factory {
        fun createPlaylist(playlistConfig: PlaylistConfig): PlaylistComponent
    }
}

private fun graphNotBuilt(): Nothing =
    throw IllegalStateException("The player's dependency graph (core/di) is not in the build")
