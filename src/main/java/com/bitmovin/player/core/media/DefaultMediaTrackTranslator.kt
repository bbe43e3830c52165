/*
 * Maps the engine's Tracks of one period to lists of AudioTrack and SubtitleTrack and dispatches
 * both lists to the SourceStore.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.Tracks
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.audio.DefaultAudioTrackIdStorage
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore

/**
 * Dispatches a period's audio and subtitle tracks, one per engine track group (named after the
 * group's first format), and keeps which group each audio track id stands for.
 */
internal class DefaultMediaTrackTranslator(
    private val sourceId: String,
    private val store: SourceStore,
    private val audioTrackIdStorage: DefaultAudioTrackIdStorage,
) : MediaTrackTranslator {
    override fun translate(period: CombinedPeriodId, tracks: Tracks) {
        val audioTracks = mutableListOf<AudioTrack>()
        val subtitleTracks = mutableListOf<SubtitleTrack>()
        tracks.groups.forEachIndexed { index, group ->
            val format = group.getTrackFormat(0)
            // A format without an id takes its group index, which counts every group, video
            // included. With video at 0 and an unnamed audio group at 1, the audio id is "1".
            val id = format.id ?: index.toString()
            when (group.type) {
                C.TRACK_TYPE_AUDIO -> {
                    // Stored before the track is listed, so every id in the dispatched list
                    // already maps to its TrackGroup.
                    audioTrackIdStorage.put(id, group.mediaTrackGroup)
                    audioTracks.add(AudioTrack(null, format.label, id, format.isDefault, format.language))
                }
                C.TRACK_TYPE_TEXT -> subtitleTracks.add(
                    SubtitleTrack(null, format.label, id, format.isDefault, format.language, format.sampleMimeType),
                )
            }
        }
        // Both actions go out on every call, audio first, even when the lists are empty.
        store.dispatch(SourceAction.AvailableAudioTracksAction(sourceId, period, audioTracks))
        store.dispatch(SourceAction.AvailableSubtitleTracksAction(sourceId, period, subtitleTracks))
    }

    /**
     * True when the default bit is set among the flags. Flags that hold both default and forced
     * give true, and forced alone gives false.
     */
    private val Format.isDefault: Boolean
        get() = selectionFlags and C.SELECTION_FLAG_DEFAULT != 0
}
