package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.source.LicenseKey
import com.bitmovin.player.core.source2.CodecCoordinator
import com.bitmovin.player.core.source2.PlaybackSession
import com.bitmovin.player.core.source2.SourceBundle
import com.bitmovin.player.core.source2.SourceController
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ads.LazyAdvertisingBundle
import com.bitmovin.player.core.event.SourceEventEmitter

/**
 * A player's scope of the dependency graph: it builds the player and its parts. The variants
 * below differ in the parts they bind (casting, alternative playback); the one graph that is
 * built, core/di/PlayerComponentFactory.java, implements them all.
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
        fun factory(): PlayerComponent.Factory = PlayerComponentFactory.newFactory()
    }
}

internal interface CastPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = PlayerComponentFactory.newFactory()
    }
}

internal interface AlternativePlaybackPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = PlayerComponentFactory.newFactory()
    }
}

internal interface CastAlternativePlaybackPlayerComponent : PlayerComponent {
    companion object {
        fun factory(): PlayerComponent.Factory = PlayerComponentFactory.newFactory()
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

    companion object {
        /**
         * The ad player is built by the player's graph (the three-scope ad variant, core/H/c_2.java,
         * is not built), so its decoders are the graph's own.
         */
        fun factory(): Factory = object : Factory {
            override fun create(
                context: Context,
                playerConfig: PlayerConfig,
                licenseKey: LicenseKey,
                exoPlayerConfig: ExoPlayerConfig,
                codecCoordinator: CodecCoordinator,
            ): AdvertisingPlayerComponent = object : AdvertisingPlayerComponent,
                PlayerComponent by PlayerComponentFactory.newFactory().create(context, playerConfig, licenseKey, exoPlayerConfig) {}
        }
    }
}

/**
 * A loaded playlist's scope of the dependency graph: it builds the playlist's playback session and
 * the parts of each of its sources.
 */
internal interface PlaylistComponent : PlaybackSessionComponent {
    fun getStore(): SourceController

    fun getPlaylistDelegate(): PlaybackSession

    interface Factory {
        fun createPlaylist(playlistConfig: PlaylistConfig): PlaylistComponent
    }
}

/**
 * A source's scope of the dependency graph: it builds the source's bundle.
 */
internal interface SourceComponent {
    fun getSourceSession(): SourceBundle

    interface SourceComponentFactory {
        fun createSource(sourceId: String, sourceEventEmitter: SourceEventEmitter, sourceConfig: SourceConfig): SourceComponent
    }
}

/**
 * The ad parts of one source item, made on demand by the playlist's ad manager.
 */
internal interface SourceItemComponent {
    fun getSourceInternals(): LazyAdvertisingBundle

    interface Factory {
        fun createSourceItemComponent(): SourceItemComponent
    }
}
