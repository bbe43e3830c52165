/*
 * Turns Source2 objects into media sources, hands them to the ExoPlayer adapter, and keeps the
 * shared adaptive track selector configured for the playlist. loadPlaylist runs first: it builds
 * every media source, resets and sets up the track selector, registers per-source codec
 * priorities, applies tunneling and sets the media sources. Later, addSource and removeSource
 * adjust the same selector state for one source and insert or remove one item, and both throw when
 * sourceProvider.sources is empty. A failure while building a media source is thrown as a source
 * error and a failed load as a player error, while failed add or remove calls only emit warnings.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.exoplayer.drm.UnsupportedDrmException
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.abr.AdaptiveTrackSelector
import com.bitmovin.player.core.abr.TrackParametersOverride
import com.bitmovin.player.core.abr.TrackParametersTransformer
import com.bitmovin.player.core.abr.BitmovinTrackSelection.BitmovinTrackSelectionFactory as ConfigurableTrackSelectionFactory
import com.bitmovin.player.core.deficiency.DeficiencyFactory
import com.bitmovin.player.core.deficiency.ExceptionDeficiencyData as ErrorCause
import com.bitmovin.player.core.error.PlaybackErrorException
import com.bitmovin.player.core.error.PlaybackSetupException
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter
import com.bitmovin.player.core.player.toInternalSources

internal class PlaylistManager(
    private val eventEmitter: EventEmitter,
    private val playerConfig: PlayerConfig,
    private val sourceProvider: SourceProvider,
    private val trackSelector: AdaptiveTrackSelector,
    private val trackSelectorParameterConfigurator: TrackParametersOverride,
    private val trackSelectionFactory: ConfigurableTrackSelectionFactory,
    private val adaptiveTrackSelectionParameterConfigurator: TrackParametersTransformer,
    private val exoPlayer: ExoPlayerAdapter,
    private val deficiencyFactory: DeficiencyFactory,
) : Disposable {
    override fun dispose() {
        // Undoes the configOverride set in loadPlaylist.
        trackSelectionFactory.configOverride = null
    }

    fun addSource(source: Source2, index: Int) {
        val scheduledSources = sourceProvider.sources

        if (scheduledSources.isEmpty()) {
            throw IllegalStateException("Tried to add a source to the playlist, but the playlist is not initialized")
        }

        // The media source is built before any selector change, so a source that fails to build
        // throws a source error and leaves no codec priorities behind.
        val mediaSource = createMediaSource(source)

        applyCodecPriorities(source)
        configureTunneling(scheduledSources)

        // An adapter failure is reported as a PlaylistManipulationFailed warning instead of being
        // thrown, and the codec priorities registered above stay in place.
        try {
            exoPlayer.addMediaSource(index, mediaSource)
        } catch (e: Exception) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.PlaylistManipulationFailed,
                    "Could not add video source to playlist at index $index Cause: ${e.message}",
                ),
            )
        }
    }

    fun removeSource(source: Source2, index: Int) {
        val scheduledSources = sourceProvider.sources

        if (scheduledSources.isEmpty()) {
            throw IllegalStateException("Tried to remove a source from the playlist, but the playlist is not initialized")
        }

        // Drops the source's codec priorities before the item leaves the player. The item is
        // removed by index, so index must be the position of this source.
        clearTrackOverrides(source)
        configureTunneling(scheduledSources)

        try {
            exoPlayer.removeMediaItem(index)
        } catch (e: Exception) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.PlaylistManipulationFailed,
                    "Could not remove video source from playlist at index $index Cause: ${e.message}",
                ),
            )
        }
    }

    private fun createMediaSource(source: Source2): MediaSource {
        return try {
            source.mediaSourceFactory.createMediaSource(source.mediaItem)
        } catch (e: Exception) {
            throwSourceError(source, e)
        }
    }

    fun loadPlaylist(playlistConfig: PlaylistConfig) {
        // Every media source is built before the selector is touched, so one failing source throws
        // and aborts the whole load.
        val mediaSources = playlistConfig.toInternalSources()
            .map { createMediaSource(it) }

        configureTrackSelector()
        trackSelectionFactory.configOverride = adaptiveTrackSelectionParameterConfigurator

        for (playlistItem in playlistConfig.toInternalSources()) {
            applyCodecPriorities(playlistItem)
        }

        configureTunneling(sourceProvider.sources)

        try {
            // The second argument is the inverse of preloadAllSources, for example false when all
            // sources are to be preloaded. Any adapter exception becomes a General player error.
            exoPlayer.setMediaSources(mediaSources, !playlistConfig.options.preloadAllSources)
        } catch (e: Exception) {
            throwPlayerError(e)
        }
    }

    private fun configureTrackSelector() {
        trackSelector.setParametersOverride(trackSelectorParameterConfigurator)
        // Empty maps discard codec priorities from any earlier playlist before
        // applyCodecPriorities registers the new ones.
        trackSelector.setAudioCodecPriorities(LinkedHashMap())
        trackSelector.setVideoCodecPriorities(LinkedHashMap())

        trackSelector.setAdaptationListener { sourceId, format ->
            notifyUnsupportedTrack(sourceId, format)
        }

        // Reads the current parameters, caps the selectable video bitrate from the adaptation
        // config and writes them back, leaving the other parameters as they were.
        trackSelector.buildUponParameters()
            .setMaxVideoBitrate(playerConfig.adaptationConfig.maxSelectableVideoBitrate)
            .apply { trackSelector.setParameters(this) }
    }

    private fun applyCodecPriorities(source: Source2) {
        // A source's own list wins only when it is non-empty. For example, an empty source audio
        // list with a player list of one codec registers that player codec for the source.
        val audioCodecs = source.config.audioCodecPriority.takeIf { it.isNotEmpty() }
            ?: playerConfig.playbackConfig.audioCodecPriority
        val videoCodecs = source.config.videoCodecPriority.takeIf { it.isNotEmpty() }
            ?: playerConfig.playbackConfig.videoCodecPriority

        trackSelector.putAudioCodecPriorities(source.id, audioCodecs)
        trackSelector.putVideoCodecPriorities(source.id, videoCodecs)
    }

    private fun clearTrackOverrides(source: Source2) {
        trackSelector.removeVideoCodecPriorities(source.id)
        trackSelector.removeAudioCodecPriorities(source.id)
    }

    private fun notifyUnsupportedTrack(sourceId: String?, format: Format) {
        // If the id matches no source, no warning is emitted.
        val source: Source2? = sourceProvider.getSourceByIdOrNull(sourceId!!)

        source?.eventEmitter?.emit(
            SourceEvent.Warning(
                SourceWarningCode.UnsupportedCodecOrFormat,
                "Track not supported for automatic adaptive selection: $format",
            ),
        )
    }

    private fun throwPlayerError(e: Exception): Nothing {
        throw PlaybackErrorException.PlayerErrorException(
            deficiencyFactory.createPlayerError(
                PlayerErrorCode.General,
                e,
                null, e.toString(),
            ),
        )
    }

    private fun throwSourceError(source: Source2, e: Exception): Nothing {
        // DRM and setup exceptions get specific codes, and anything else maps to General.
        val errorCode: SourceErrorCode = when (e) {
            is UnsupportedDrmException -> SourceErrorCode.DrmUnsupported
            is PlaybackSetupException -> SourceErrorCode.UnsupportedStreamType
            else -> SourceErrorCode.General
        }
        throw PlaybackErrorException.SourceErrorException(
            source.id,
            deficiencyFactory.createSourceError(
                errorCode,
                e,
                ErrorCause(e), e.toString(),
            ),
        )
    }

    // Tunneling is only enabled when no scheduled source has VR content
    private fun configureTunneling(scheduledSources: List<Source2>) {
        // A single VR source anywhere in the list is enough to leave the selector parameters
        // untouched.
        if (scheduledSources.any { it.config.vrConfig.vrContentType != VrContentType.None }) {
            return
        }

        // When the player config allows it, tunneling is switched on by rebuilding the current
        // parameters.
        if (playerConfig.playbackConfig.isTunneledPlaybackEnabled) {
            trackSelector.buildUponParameters()
                .setTunnelingEnabled(true)
                .apply { trackSelector.setParameters(this) }
        }
    }
}
