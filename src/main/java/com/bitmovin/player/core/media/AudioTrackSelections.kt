/*
 * Decides whether a track selection is audio by checking whether its selected format's sample MIME
 * type contains "audio"; a missing MIME type counts as not audio.
 */
package com.bitmovin.player.core.media

import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection

/**
 * Whether the selection is of audio tracks.
 */
internal val ExoTrackSelection.isAudioSelection: Boolean
    get() = AudioTrackSelections.isAudioSelection(this)

internal object AudioTrackSelections {
    fun isAudioSelection(selection: ExoTrackSelection) = selection.hasAudioMimeType()

    private fun ExoTrackSelection.hasAudioMimeType() = selectedFormat.sampleMimeType?.contains("audio") == true
}
