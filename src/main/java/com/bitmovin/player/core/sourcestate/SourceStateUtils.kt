package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.audio.AudioTrackHolder

internal object SourceStateUtils {
    /**
     * The audio track and quality selected for the source's active period, null while there is no
     * active period or nothing was selected for it.
     */
    fun getAudioTrackHolder(sourceState: SourceState): AudioTrackHolder? =
        sourceState.activePeriodId.value?.let { sourceState.selectedAudio.value[it.toString()] }
}
