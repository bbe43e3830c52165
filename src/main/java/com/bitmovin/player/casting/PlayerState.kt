package com.bitmovin.player.casting

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * The playback on a cast receiver as the player sees it. Times are in seconds; playerState is the
 * receiver's player state (a MediaStatus.PLAYER_STATE_ value).
 */
data class PlayerState(
    val isCasting: Boolean = false,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val isStalled: Boolean = false,
    val isBuffering: Boolean = false,
    val isMuted: Boolean = false,
    val isLive: Boolean = false,
    val playerState: Int = 0,
    val duration: Double? = null,
    val streamDuration: Double? = null,
    val hasContent: Boolean = false,
    val seekableStart: Double = 0.0,
    val seekableEnd: Double = 0.0,
    val subtitle: SubtitleTrack? = null,
    val audio: AudioTrack? = null,
    val liveEdgeTime: Double? = null,
    /**
     * Where the receiver plays now.
     */
    val currentTime: Double = 0.0,
    /**
     * The receiver's time shift of a live stream, 0 or less.
     */
    val timeShift: Double = 0.0,
    /**
     * The furthest time shift that the receiver's live window allows, 0 or less.
     */
    val maxTimeShift: Double = 0.0,
    /**
     * When a live stream began, in seconds since the epoch; null when the receiver does not know.
     */
    val startAbsoluteTime: Double? = null,
)
