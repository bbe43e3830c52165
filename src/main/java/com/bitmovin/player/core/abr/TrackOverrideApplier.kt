/*
 * Translates the player's chosen audio track, audio quality, video quality and subtitle track into
 * media3 track-selection overrides on a parameters builder. Each choice is matched against the
 * renderer track groups in MappedTrackInfo, by track group for audio and by format id for video
 * and text. An "auto" choice, or a choice that matches nothing, leaves that type without an
 * override. Each override is set with setOverrideForType, which replaces any earlier override of
 * the same track type.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.common.TrackSelectionOverride
import com.bitmovin.media3.common.TrackSelectionParameters
import com.bitmovin.media3.exoplayer.source.MediaSource
import com.bitmovin.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.mediasource.MediaIds
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.videoquality.QualityConstants
import com.bitmovin.player.core.sourcestate.SourceState
import com.bitmovin.player.core.sourcestate.SourceStateUtils

internal fun applyAudioOverride(
    builder: TrackSelectionParameters.Builder,
    info: MappedTrackInfo,
    audioTrackIdStorage: AudioTrackIdStorage,
    preferredAudioTrack: AudioTrack?,
    preferredAudioQuality: AudioQuality,
    activeAudioTrack: AudioTrack?,
) {
    builder.setAudioOverride(
        info,
        audioTrackIdStorage,
        preferredAudioTrack,
        preferredAudioQuality,
        activeAudioTrack,
    )
}

internal fun applyVideoOverride(
    builder: TrackSelectionParameters.Builder,
    info: MappedTrackInfo,
    quality: VideoQuality,
) = builder.setVideoOverride(info, quality)

internal fun applySubtitleOverride(
    builder: DefaultTrackSelector.Parameters.Builder,
    info: MappedTrackInfo,
    track: SubtitleTrack?,
) = builder.setSubtitleOverride(info, track)

internal fun getActiveAudioTrack(
    mediaPeriodId: MediaSource.MediaPeriodId,
    sourceState: SourceState,
): AudioTrack? = findActiveAudioTrack(mediaPeriodId, sourceState)

private fun TrackSelectionParameters.Builder.setAudioOverride(
    info: MappedTrackInfo,
    audioTrackIdStorage: AudioTrackIdStorage,
    preferredAudioTrack: AudioTrack?,
    preferredAudioQuality: AudioQuality,
    activeAudioTrack: AudioTrack?,
) {
    // With no preferred track and quality "auto" there is nothing to pin, so adaptive selection
    // stays free.
    if (preferredAudioTrack == null && preferredAudioQuality.id == "auto") {
        return
    }
    // The preferred track's group is tried first and the active track's group second. Either
    // lookup fails if the id is unknown to the storage or its group is not among the current audio
    // groups. If both fail, no override is set.
    val trackGroup = preferredAudioTrack
        ?.run { id }
        ?.let { audioTrackIdStorage.getTrackGroup(it) }
        ?.run { info.findMatchingTrackGroup(this) }
        ?: activeAudioTrack
            ?.run { id }
            ?.let { audioTrackIdStorage.getTrackGroup(it) }
            ?.run { info.findMatchingTrackGroup(this) }
        ?: return

    // The quality id narrows the override to one format index. "auto", or an id that matches
    // nothing, gives an empty index list.
    val trackIndices = findQualityIndices(trackGroup, preferredAudioQuality.id)
    setOverrideForType(TrackSelectionOverride(trackGroup, trackIndices))
}

// Returns the last audio renderer track group equal to the given one.
private fun MappedTrackInfo.findMatchingTrackGroup(
    trackGroup: TrackGroup,
): TrackGroup? {
    // The returned group is the instance held by this MappedTrackInfo, not the one taken from the
    // storage.
    val trackGroups: TrackGroupArray = getTrackGroups(findRendererIndex(C.TRACK_TYPE_AUDIO))
    var matchingTrackGroup: TrackGroup? = null
    for (i in 0 until trackGroups.length) {
        if (trackGroups[i] == trackGroup) {
            matchingTrackGroup = trackGroups[i]
        }
    }
    return matchingTrackGroup
}

/**
 * Picks the first format whose id equals qualityId. For example, with format ids ["a", "b"] and
 * qualityId "b", the result is [1].
 */
private fun findQualityIndices(trackGroup: TrackGroup, qualityId: String): List<Int> =
    when (qualityId) {
        "auto" -> emptyList()
        else -> trackGroup.formats
            .indexOfFirst { it.id == qualityId }
            .takeIf { it != -1 }
            ?.run { listOf(this) }
            ?: emptyList()
    }

private fun TrackSelectionParameters.Builder.setVideoOverride(
    info: MappedTrackInfo,
    quality: VideoQuality,
) {
    // AUTO sets no override. A quality id that is not found in any video group also leaves the
    // builder unchanged.
    if (quality != QualityConstants.AUTO) {
        info.findTrackIdentifier(quality.id, C.TRACK_TYPE_VIDEO)
            ?.run { setOverrideForType(toTrackSelectionOverride()) }
    }
}

private fun DefaultTrackSelector.Parameters.Builder.setSubtitleOverride(
    info: MappedTrackInfo,
    track: SubtitleTrack?,
) {
    // A null track turns the text renderer off. Any other track turns it back on first, so a
    // renderer disabled by an earlier call is re-enabled even if no matching format is found
    // afterwards.
    if (track == null) {
        setRendererDisabled(info.findRendererIndex(C.TRACK_TYPE_TEXT), true)
    } else {
        setRendererDisabled(info.findRendererIndex(C.TRACK_TYPE_TEXT), false)
        info.findTrackIdentifier(track.id, C.TRACK_TYPE_TEXT)
            ?.run { setOverrideForType(toTrackSelectionOverride()) }
    }
}

/**
 * Groups are scanned in order, and formats within each group in order. The first format whose id
 * matches wins, and later duplicates are ignored.
 */
private fun MappedTrackInfo.findTrackIdentifier(
    trackId: String,
    rendererType: Int,
): TrackIdentifier? {
    val rendererIndex = findRendererIndex(rendererType)
    if (rendererIndex == -1) {
        return null
    }
    for (i in 0 until getTrackGroups(rendererIndex).length) {
        val current = getTrackGroups(rendererIndex)[i]
        for (j in 0 until current.length) {
            if (current.getFormat(j).id == trackId) {
                return TrackIdentifier(getTrackGroups(rendererIndex)[i], j)
            }
        }
    }
    return null
}

private fun TrackIdentifier.toTrackSelectionOverride(): TrackSelectionOverride =
    TrackSelectionOverride(trackGroup, listOf(trackIndex))

/**
 * Only the first renderer of the requested type is used. The result is -1 when no renderer has
 * that type.
 */
private fun MappedTrackInfo.findRendererIndex(rendererType: Int): Int =
    (0 until rendererCount).find { getRendererType(it) == rendererType } ?: -1

private fun findActiveAudioTrack(
    mediaPeriodId: MediaSource.MediaPeriodId,
    sourceState: SourceState,
): AudioTrack? {
    // The period being selected for is compared with the source's active period. Only for the
    // active period is the current audio track reported.
    val mediaPeriodUid = MediaIds.fromPeriodUid(mediaPeriodId.periodUid)
    return if (mediaPeriodUid == sourceState.activePeriodId.value) {
        SourceStateUtils.getAudioTrackHolder(sourceState)?.audioTrack
    } else {
        null
    }
}
