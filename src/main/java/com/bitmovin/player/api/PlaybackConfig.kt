package com.bitmovin.player.api

import com.bitmovin.player.api.decoder.DecoderConfig
import kotlinx.serialization.Serializable

/**
 * How the player plays: time shifting, codecs and decoders, and audio focus.
 */
@Serializable
data class PlaybackConfig(
    val isTimeShiftEnabled: Boolean = true,
    val videoCodecPriority: List<String> = emptyList(),
    val audioCodecPriority: List<String> = emptyList(),
    val isTunneledPlaybackEnabled: Boolean = false,
    val handleAudioFocus: Boolean = false,
    val handleAudioBecomingNoisy: Boolean = false,
    val decoderConfig: DecoderConfig = DecoderConfig(),
    /**
     * Where seeks land.
     */
    val seekMode: SeekMode = SeekMode.Exact,
)
