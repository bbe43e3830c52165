/*
 * Implements the public Player on top of a component that is built anew for each loaded playlist.
 * Playback commands and most getters reach the PlaybackSession exposed by the current
 * PlaylistComponent, volume changes go to the store as actions, and the ApiEventEmitter methods
 * are delegated to the shared emitter. attachComponents must run before load, because load builds
 * each playlist from the attached PlayerComponent. With no playlist loaded, getters return fixed
 * defaults and commands do nothing. Once the store reports the player destroyed, each command that
 * goes through whenUsable only logs an error.
 */
package com.bitmovin.player.core.player

import android.os.Handler
import android.view.SurfaceHolder
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.admanager.AdManager
import com.bitmovin.player.core.ads.LazyVideoAdPlayer2
import com.bitmovin.player.core.cast.CastController
import com.bitmovin.player.core.cast.ManifestParser
import com.bitmovin.player.core.cast.RemoteControl
import com.bitmovin.player.core.cue.CueManager
import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter
import com.bitmovin.player.core.di.PlayerComponent
import com.bitmovin.player.core.di.PlaylistComponent
import com.bitmovin.player.core.drm.DrmSessionManagerRegistry
import com.bitmovin.player.core.drmprefetch.NagraConnectPrefetchingService
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.event.EventLogger
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.ima.PlaybackSessionManager
import com.bitmovin.player.core.latency.UnsupportedLowLatencyApi
import com.bitmovin.player.core.source2.ConfigService
import com.bitmovin.player.core.source2.PlaybackSession
import com.bitmovin.player.core.source2.SourceMapper
import com.bitmovin.player.core.source2.VolumeController
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.PlayerStoreAction
import com.bitmovin.player.core.sourcestate.action.VolumeAction
import com.bitmovin.player.core.tracking.PlaybackTracker
import com.bitmovin.player.api.event.EventEmitter as ApiEventEmitter

/**
 * The player: its playback calls and questions go to the playback session of the loaded playlist,
 * its state to the store, and its emitter's events to the app's listeners. Once destroyed, a call
 * only logs an error.
 */
internal class PlayerImpl(
    private val playerConfig: PlayerConfig,
    private val handler: Handler,
    private val eventEmitter: EventEmitter2,
    private val store: PlayerStore2,
    private val configService: ConfigService,
    private val deficiencyReporter: PlayerDeficiencyReporter,
    private val cueManager: CueManager,
    private val bufferApi: BufferApi,
    private val advertisingApi: AdvertisingApi,
    private val exoPlayer: ExoPlayerAdapter,
    private val adManager: AdManager,
    private val volumeController: VolumeController,
    private val drmSessionManagerRegistry: DrmSessionManagerRegistry,
    private val vrApi: VrApi,
    private val playbackTracker: PlaybackTracker,
    private val unsupportedLowLatencyApi: UnsupportedLowLatencyApi,
    private val lazyVideoAdPlayer: LazyVideoAdPlayer2,
    private val playbackSessionManager: PlaybackSessionManager?,
    private val castController: CastController?,
    private val remoteControl: RemoteControl?,
    private val manifestParser: ManifestParser,
    private val nagraConnectPrefetchingService: NagraConnectPrefetchingService,
    private val coroutineScope: BitmovinCoroutineScope,
    private val exoPlayerConfig: ExoPlayerConfig,
) : DefaultPlayer, ApiEventEmitter by eventEmitter {
    /**
     * Set by attachComponents. load reads it and throws IllegalArgumentException while it is still
     * null.
     */
    private var playerComponent: PlayerComponent? = null
    /**
     * The loaded playlist's component, or null when nothing is loaded. load replaces it, and
     * unloadPlaylist clears it.
     */
    private var playlistComponent: PlaylistComponent? = null
    /**
     * Evaluated on every access, so it is null whenever playlistComponent is null, and each getter
     * below then falls back to its own default.
     */
    private val playbackSession: PlaybackSession?
        get() = playlistComponent?.getPlaylistDelegate()

    init {
        // A refused licence unloads the playlist, so the player plays nothing further.
        eventEmitter.on(PlayerEvent.Error::class) {
            // Only this one error code triggers the unload; any other error leaves the playlist
            // loaded. unloadPlaylist is called directly, bypassing whenUsable, so no destroyed
            // check applies here.
            if (it.code == PlayerErrorCode.LicenseAuthenticationFailed) unloadPlaylist()
        }
    }

    override fun attachComponents(playerComponent: PlayerComponent) {
        this.playerComponent = playerComponent
    }

    /**
     * whenUsable reads this before every guarded command, so it is the single switch between
     * acting and only logging.
     */
    override val isDestroyed: Boolean
        get() = store.playerState.isDestroyed.value

    override val isPlaying: Boolean
        get() = playbackSession?.isPlaying() ?: false

    /**
     * With no session this is true, while isPlaying and isStalled are false, so an empty player
     * reports itself as paused.
     */
    override val isPaused: Boolean
        get() = playbackSession?.isPaused() ?: true

    override val isStalled: Boolean
        get() = playbackSession?.isStalled() ?: false

    /**
     * Looks only at the first source flagged active. With no active source, or no playlist, it
     * reports false.
     */
    override val isLive: Boolean
        get() = playlistComponent?.getStore()?.getSources()?.firstOrNull { it.isActive }?.isLive() ?: false

    override val isAd: Boolean
        get() = playbackSession?.isAd() ?: false

    /**
     * Null when no playlist is loaded or when none of its sources is flagged active.
     */
    override val source: Source?
        get() = playlistComponent?.getStore()?.getSources()?.firstOrNull { it.isActive }

    /**
     * Unlike the other getters, this one has no default: it throws IllegalStateException with the
     * message below when no playlist is loaded.
     */
    override val playlist: PlaylistApi
        get() = checkNotNull(playbackSession) { "No playlist is loaded" }.playlistApi

    override val currentTime: Double
        get() = playbackSession?.currentTime ?: 0.0

    /**
     * With no session the duration reads -1.0, while currentTime, timeShift and the offset read
     * 0.0.
     */
    override val duration: Double
        get() = playbackSession?.duration ?: -1.0

    override val timeShift: Double
        get() = playbackSession?.getTimeShift() ?: 0.0

    override val maxTimeShift: Double
        get() = playbackSession?.getMaxTimeShift() ?: 0.0

    override val playbackTimeOffsetToAbsoluteTime: Double
        get() = playbackSession?.getPlaybackTimeOffsetToAbsoluteTime() ?: 0.0

    override val videoQuality: VideoQuality?
        get() = playbackSession?.videoQuality

    override val audioQuality: AudioQuality?
        get() = playbackSession?.audioQuality

    /**
     * The getter falls back to 1f with no session. The setter does nothing when no playlist is
     * loaded, and it logs an error instead of acting once the player is destroyed.
     */
    override var playbackSpeed: Float
        get() = playbackSession?.playbackSpeed ?: 1f
        set(value) = whenUsable("setPlaybackSpeed") { playbackSession?.setPlaybackSpeed(value) }

    override val droppedVideoFrames: Int
        get() = playbackSession?.droppedVideoFrames ?: 0

    override val currentVideoFrameRate: Float
        get() = playbackSession?.currentVideoFrameRate ?: 0f

    /**
     * Both getters fall back to the player-wide objects passed to the constructor, so neither ever
     * returns null, even with no playlist loaded.
     */
    override val ads: AdvertisingApi
        get() = playbackSession?.advertising ?: advertisingApi

    override val lowLatency: LowLatencyApi
        get() = playbackSession?.lowLatency ?: unsupportedLowLatencyApi

    override fun preload() = whenUsable("preload") { playbackSession?.preload() }

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) = whenUsable("setMaxSelectableVideoBitrate") {
        playbackSession?.setMaxSelectableVideoBitrate(maxBitrate)
    }

    /**
     * The steps run in a fixed order: the old session is disposed, a new component is built from
     * the attached PlayerComponent, it is registered on its own store, and only then is Active
     * emitted.
     */
    override fun load(playlistConfig: PlaylistConfig) = whenUsable("load") {
        unloadPlaylist()
        // If attachComponents was never called, this throws only after the previous playlist has
        // already been unloaded, which leaves the player with nothing loaded.
        playlistComponent = requireNotNull(playerComponent) { "The player's components are not attached" }
            .playlistComponentFactory()
            .createPlaylist(playlistConfig)
            .also {
                // The component is made a listener of its own store before its session is fetched
                // and before Active goes out.
                it.getStore().addListener(it)
                // Fetched once here, before Active is emitted, and the result is discarded. The
                // getters fetch the session again on every access.
                it.getPlaylistDelegate()
            }
        eventEmitter.emit(PlayerEvent.Active())
    }

    /**
     * A single source becomes a one-item playlist, so all three load overloads end in the
     * PlaylistConfig version and its unload-first step.
     */
    override fun load(source: Source) = load(PlaylistConfig(listOf(source)))

    override fun load(sourceConfig: SourceConfig) = load(SourceMapper.createSource(sourceConfig))

    override var volume: Int
        get() = store.playerState.volume.value.level
        set(value) = whenUsable("setVolume") {
            // Copies the current volume state and changes only its level, so the mute flag carries
            // over. For example, a state muted at 40 followed by volume = 70 dispatches level 70,
            // still muted.
            store.dispatch(VolumeAction(store.playerState.volume.value.copy(level = value)))
        }

    override fun mute() = whenUsable("mute") {
        // Changes only isMuted and keeps the level in the dispatched state. For example, level 70
        // stays 70 while muted.
        store.dispatch(VolumeAction(store.playerState.volume.value.copy(isMuted = true)))
    }

    override fun setSurface(surfaceHolder: SurfaceHolder?) = whenUsable("setSurface") {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun unload() = whenUsable("unload") { unloadPlaylist() }

    override fun play() = whenUsable("play") { playbackSession?.play() }

    override fun pause() = whenUsable("pause") { playbackSession?.pause() }

    override fun seek(time: Double) = whenUsable("seek") { playbackSession?.seek(time) }

    override fun timeShift(offset: Double) = whenUsable("timeShift") { playbackSession?.timeShift(offset) }

    /**
     * Teardown runs in this order: the playlist is unloaded, then the player-wide services are
     * disposed, then the DRM sessions and the engine are released. The Destroy action and the
     * Destroy event come last, after every release call has run.
     */
    override fun destroy() = whenUsable("destroy") {
        unloadPlaylist()
        cueManager.dispose()
        adManager.dispose()
        playbackTracker.dispose()
        lazyVideoAdPlayer.dispose()
        nagraConnectPrefetchingService.dispose()
        volumeController.dispose()
        drmSessionManagerRegistry.releaseAll()
        exoPlayer.release()
        store.dispatch(PlayerStoreAction.Destroy)
        eventEmitter.emit(PlayerEvent.Destroy())
    }

    /**
     * Disposes the session first, while it can still be reached through playlistComponent, and
     * then drops the component. With nothing loaded, the dispose is skipped and the field stays
     * null.
     */
    private fun unloadPlaylist() {
        playbackSession?.dispose()
        playlistComponent = null
    }

    /**
     * Guards each public command. Once isDestroyed is true, the action is skipped and an error
     * naming methodName is logged through the emitter; nothing is thrown.
     */
    private fun whenUsable(methodName: String, action: () -> Unit) {
        if (isDestroyed) {
            EventLogger.error(
                eventEmitter,
                "The player was destroyed and must not be used any more, therefore $methodName has no effect.",
            )
            return
        }
        action()
    }
}
