package com.bitmovin.player.core.media

import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection

internal object AudioTrackSelections {
    fun isAudioSelection(selection: ExoTrackSelection) = selection.hasAudioMimeType()

    /**
     * True for any sample MIME type containing "audio", such as "audio/mp4a-latm". A null type
     * counts as not audio.
     */
    private fun ExoTrackSelection.hasAudioMimeType() = selectedFormat.sampleMimeType?.contains("audio") == true
}
