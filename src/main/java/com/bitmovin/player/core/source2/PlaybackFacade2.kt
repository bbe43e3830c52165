/*
 * Implements the playback session by sending each call to either the local player or the cast
 * player. The choice depends on whether the optional remote control reports casting or a
 * connection. Construction loads the playlist into the local loader and, when present, into the
 * playback session service. Teardown runs in a fixed order: dispose helper services, stop and
 * reset the local player, release players and cast session, dispose the source registry, drop the
 * playlist state from the store, and finally emit an Inactive event. Getters are not cached, so
 * each read resolves the target player again.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.buffer.BufferSettingsProcessingService
import com.bitmovin.player.core.cast.CastSessionService
import com.bitmovin.player.core.cast.PlaybackSessionService
import com.bitmovin.player.core.cast.RemoteControl
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.latency.RoutingLowLatencyApi
import com.bitmovin.player.core.lifecycle.DisposableService
import com.bitmovin.player.core.media.PlaybackQualityTracker
import com.bitmovin.player.core.mediasource.ActivePeriodTranslator
import com.bitmovin.player.core.metadata.MetadataService
import com.bitmovin.player.core.player.PlayerPlaybackApi
import com.bitmovin.player.core.playlist.PlaylistService
import com.bitmovin.player.core.playlist.PlaylistTransitioningService
import com.bitmovin.player.core.quality.AdaptiveQualityService
import com.bitmovin.player.core.sourcestate.PlayerStore
import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import com.bitmovin.player.core.sourcestate.PlaylistState
import com.bitmovin.player.core.subtitle.ExternallyControlledSubtitleHandler
import com.bitmovin.player.core.subtitle.SubtitleOverrideService
import com.bitmovin.player.core.timeline.PlaybackTimeTranslator
import com.bitmovin.player.core.timeline.SeekHandler
import com.bitmovin.player.core.vr.RoutingVrApi

internal class PlaybackFacade2(
    playlistConfig: PlaylistConfig,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val sourceRegistry: SourceController,
    private val sourceProvider: SourceProvider,
    private val localSourceLoader: PlaylistManager,
    private val localPlayer: PlaybackFacade,
    private val disposable: DisposableService?,
    private val playlistTransitioningService: PlaylistTransitioningService,
    private val exoPlayerPlaybackStateTranslator: ExoPlayerPlaybackStateTranslator,
    private val playbackProcessingService: PlaybackStateController,
    private val playheadModeProcessingService: SeekHandler,
    playlistApi: PlaylistService,
    private val bufferApi: BufferApi,
    private val advertisingApi: AdvertisingApi,
    private val bufferSettingsProcessingService: BufferSettingsProcessingService,
    private val metadataService: MetadataService,
    private val activePeriodTranslator: ActivePeriodTranslator,
    private val playbackQualityTranslator: PlaybackQualityTracker,
    private val externallyControlledSubtitleHandler: ExternallyControlledSubtitleHandler,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
    private val startOffsetService: LocalStartOffsetService,
    private val castingService: RemoteControl?,
    private val playbackSessionService: PlaybackSessionService?,
    private val castPlayer: CastPlayer?,
    private val castSessionService: CastSessionService?,
    private val subtitleOverrideService: SubtitleOverrideService?,
    private val adaptiveQualityService: AdaptiveQualityService?
): PlaybackSession {
    // Both routing objects receive the local player, cast player and remote control once, at
    // construction, and do their own routing later.
    override val lowLatency: LowLatencyApi = RoutingLowLatencyApi(localPlayer, castPlayer, castingService)
    override val vr: VrApi = RoutingVrApi(localPlayer, castPlayer, castingService)

    init {
        localSourceLoader.loadPlaylist(playlistConfig)
        // Starts the remote session at the cast player's playback speed, or 1.0 when there is no
        // cast player. Nothing is loaded remotely when the service is null.
        playbackSessionService?.load(playlistConfig, castPlayer?.playbackSpeed?.toDouble() ?: 1.0)
    }

    // Asks the provider for the primary source on each read instead of keeping a reference.
    override val playlist: SourceHandle
        get() = sourceProvider.getPrimarySource()

    // Can be null, because the chosen player's durationOrNull is returned as is.
    override val duration: Double?
        get() = resolvePlaybackPlayer().durationOrNull();


    override fun dispose() {
        disposeComponents()

        // The local player is stopped and reset before its resources are released in
        // releasePlayers.
        localPlayer.stopAndReset()
        releasePlayers()
        sourceRegistry.dispose()
        // The null second argument goes with the PlaylistState class key, so the whole playlist
        // state is removed from the store.
        store.removeState(PlaylistState::class, null)
        // Emitted last, after every component and player has been torn down.
        eventEmitter.emit(PlayerEvent.Inactive())
    }

    override val videoQuality: VideoQuality
        get() = resolvePlaybackPlayer().playbackVideoData

    override val currentTime: Double
        get() = resolvePlaybackPlayer().currentTime

    override val currentVideoFrameRate: Float
        get() = resolvePlaybackPlayer().currentVideoFrameRate
    override val droppedVideoFrames: Int
        get() = resolvePlaybackPlayer().droppedVideoFrames


    override fun getMaxTimeShift(): Double = resolvePlaybackPlayer().getMaxTimeShift()
    override val playbackSpeed: Float
        get() = resolvePlaybackPlayer().playbackSpeed
    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double = resolvePlaybackPlayer().getPlaybackTimeOffsetToAbsoluteTime()
    override fun getPlaybackTimeOffsetToRelativeTime(): Double = resolvePlaybackPlayer().getPlaybackTimeOffsetToRelativeTime()
    override fun getTimeShift(): Double = resolvePlaybackPlayer().getTimeShift()

    override fun isAd(): Boolean = resolvePlaybackPlayer().isAd()

    // Uses the active-player rule, unlike most getters here. While connected but not casting,
    // isPaused and isPlaying query the cast player while currentTime, for example, still reads the
    // local player.
    override fun isPaused(): Boolean = resolveActivePlayer().isPaused()

    override fun isPlaying(): Boolean = resolveActivePlayer().isPlaying()

    override fun isStalled(): Boolean = resolvePlaybackPlayer().isStalled()

    override val audioQuality: AudioQuality
        get() = resolvePlaybackPlayer().playbackAudioData
    override fun pause() {
        resolveActivePlayer().pause()
    }

    override fun play() {
        resolveActivePlayer().play()
    }

    override fun preload() {
        store.dispatch(PlayerStoreAction.Preload)
    }

    override fun seek(time: Double) {
        resolveActivePlayer().seek(time)
    }

    // Applied to both players regardless of casting state, so the setting survives a switch in
    // either direction.
    override fun setFrameAboutToBeRenderedEventEnabled(enabled: Boolean) {
        localPlayer.setFrameMetadataAttached(enabled)
        castPlayer?.setFrameMetadataAttached(enabled)
    }

    // The local player always gets the limit. The cast player gets it only while actively casting,
    // not when merely connected.
    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        localPlayer.setMaxVideoBitrate(maxBitrate)

        if (castingService?.isCasting == true) {
            castPlayer?.setMaxVideoBitrate(maxBitrate)
        }
    }

    // Follows the same rule as the bitrate limit: local always, cast player only while casting.
    override fun setMaxSelectableVideoQualityForViewportSize(width: Int, height: Int) {
        localPlayer.setViewportSize(width, height)

        if (castingService?.isCasting == true) {
            castPlayer?.setViewportSize(width, height)
        }
    }

    // Both players get the speed regardless of casting state, the cast player first.
    override fun setPlaybackSpeed(speed: Float) {
        castPlayer?.setPlaybackSpeed(speed)
        localPlayer.playbackSpeed = speed
    }

    // Does nothing for non-live content. The live check and the shift both use the playback-player
    // rule.
    override fun timeShift(delta: Double) {
        if (resolvePlaybackPlayer().isLive) {
            resolvePlaybackPlayer().timeShift(delta)
        }
    }

    override fun detachCastSession() {
        castPlayer?.detachSession()
    }

    override val playlistApi: PlaylistService = playlistApi
    override val buffer: BufferApi = bufferApi
    override val advertising: AdvertisingApi = advertisingApi

    // Optional services that are null are skipped. The others are disposed in this order, starting
    // with the playlist loader.
    private fun disposeComponents() {
        localSourceLoader.dispose()
        disposable?.dispose()
        bufferSettingsProcessingService.dispose()
        playbackProcessingService.dispose()
        playheadModeProcessingService.dispose()
        metadataService.dispose()
        playlistTransitioningService.dispose()
        exoPlayerPlaybackStateTranslator.dispose()
        activePeriodTranslator.dispose()
        playbackQualityTranslator.dispose()
        subtitleOverrideService?.dispose()
        adaptiveQualityService?.dispose()
        externallyControlledSubtitleHandler.dispose()
        playbackTimeTranslator.dispose()
        startOffsetService.dispose()
    }

    // Releases the local player, then the cast player and cast session when they exist.
    private fun releasePlayers() {
        localPlayer.releaseResources()
        castPlayer?.release()
        castSessionService?.release()
    }

    // Control calls go to the cast player while casting or connected, playback queries only while casting.
    private fun resolveActivePlayer(): PlayerPlaybackApi =
        if (isCasting() && castPlayer != null) {
            castPlayer
        } else {
            localPlayer
        }

    // False when there is no remote control. Otherwise true while casting or while only connected.
    private fun isCasting(): Boolean =
        castingService?.let { it.isCasting || it.isConnected }
            ?: false

    // Falls back to the local player if casting is reported but no cast player exists, so queries
    // always have a target.
    private fun resolvePlaybackPlayer(): PlayerPlaybackApi =
        if (castingService?.isCasting == true) {
            castPlayer ?: localPlayer
        } else {
            localPlayer
        }
}
