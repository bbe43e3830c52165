/*
 * Builds per-source track selector parameters by layering audio, video and subtitle overrides onto
 * the base parameters. The overrides come from the stored SourceState and the source's audio track
 * id storage. Each override is written into one shared builder in a fixed order (audio, video,
 * subtitles), and the result is built once at the end.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.core.source2.SourceProvider
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceState

internal class SourceTrackParametersResolver(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider,
) : TrackParametersOverride {

    override fun applyOverrides(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters {
        // If either the source state or the source itself is missing, the base parameters are
        // returned untouched and no override is applied.
        val sourceState = store[SourceState::class, sourceId] ?: return baseParameters
        val source = sourceProvider.getSourceByIdOrNull(sourceId) ?: return baseParameters
        // buildUpon starts from the base parameters, so every setting the helpers below do not
        // touch carries through unchanged.
        val builder = baseParameters.buildUpon()
        // This is null unless mediaPeriodId is the source's active period. In that case the audio
        // override can only come from the preferred track.
        val activeAudioTrack = getActiveAudioTrack(mediaPeriodId, sourceState)

        applyAudioOverride(
            builder = builder,
            info = mappedTrackInfo,
            audioTrackIdStorage = source.audioTrackIdStorage,
            preferredAudioTrack = sourceState.preferredAudioTrack.value,
            preferredAudioQuality = sourceState.preferredAudioQuality.value,
            activeAudioTrack = activeAudioTrack,
        )

        applyVideoOverride(
            builder = builder,
            info = mappedTrackInfo,
            quality = sourceState.selectedVideoQuality.value,
        )

        applySubtitleOverride(
            builder = builder,
            info = mappedTrackInfo,
            track = sourceState.selectedSubtitleTrack.value,
        )

        return builder.build()
    }
}
