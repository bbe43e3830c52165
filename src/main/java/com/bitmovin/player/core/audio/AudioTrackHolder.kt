package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality

/**
 * The audio track selected for a period, with its quality and whether that quality just changed.
 */
internal data class AudioTrackHolder(
    val audioTrack: AudioTrack,
    val audioQuality: AudioQuality?,
    val isAudioQualityChanged: Boolean,
)
