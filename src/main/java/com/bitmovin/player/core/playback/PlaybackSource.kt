package com.bitmovin.player.core.playback

import com.bitmovin.player.api.SeekMode

/**
 * What moves the playhead now: the player playing on, or a seek that was asked for and is not done.
 */
internal sealed interface PlaybackSource {
    data object PlayerEventType : PlaybackSource

    data class PlaybackSeekRequest(
        val from: SeekPosition2,
        val to: SeekPosition2,
        val visibility: SeekVisibility,
        val unscheduled: Boolean? = null,
        val reason: PlaybackReason,
        val seekMode: SeekMode? = null,
    ) : PlaybackSource
}

/**
 * A position in seconds in a source; a null time is no explicit position.
 */
internal data class SeekPosition2(val sourceId: String, val time: Double?)

/**
 * Whether the app hears of a seek: public seeks are announced with their events, internal ones
 * are not.
 */
internal enum class SeekVisibility {
    Public,
    Internal,
}

/**
 * A seek within a live window's time shift, or to a position of a source.
 */
internal enum class PlaybackReason {
    Seek,
    TimeShift,
}
