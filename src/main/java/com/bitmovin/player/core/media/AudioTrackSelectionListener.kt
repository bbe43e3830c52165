/*
 * Turns a player track selection change into the store's selected audio track and audio quality
 * for one period. It takes the first audio selection and looks up the active source's audio
 * quality map for the period. It finds the track whose id matches what AudioTrackIdStorage gives
 * for the selection's group, and then the quality with the selected format's id. If either lookup
 * fails, it still dispatches, with null track or null quality. The flag tells whether the quality
 * differs from the stored one.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.sourcestate.getActiveSource

internal class AudioTrackSelectionListener(
    private val sourceId: String,
    private val store: SourceStore,
    private val audioTrackIdStorage: AudioTrackIdStorage,
) : AudioTrackSelectionSource {

    override fun onTrackSelectionsChanged(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId) {
        val audioTrackSelection = exoTrackSelections.firstOrNull {
            it?.isAudioSelection ?: false
        } ?: return
        // When there is no audio selection or no quality map entry for this period, nothing is
        // dispatched.
        val quality = store.getActiveSource().audioQualityMap.value[periodId] ?: return

        val trackId = audioTrackIdStorage.getTrackId(audioTrackSelection.trackGroup)
        val selectedTrack = quality.keys.find { track -> track.id == trackId }
        val selectedQuality = selectedTrack?.let { quality[it] }?.find { audioQuality ->
            audioQuality.id == audioTrackSelection.selectedFormat.id
        }

        val isAudioQualityChanged = store.getActiveSource().selectedAudioQuality.value != selectedQuality
        store.dispatch(
            SourceAction.SelectedAudioAction(sourceId, periodId.toString(), selectedTrack, selectedQuality, isAudioQualityChanged)
        )
    }
}
