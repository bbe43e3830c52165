package com.bitmovin.player.api

import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.source.Source

/**
 * A player: plays a playlist of sources and tells its listeners what happens. Times are in seconds.
 */
interface Player : EventEmitter {
    val isPlaying: Boolean
    val isPaused: Boolean
    val isStalled: Boolean
    val isLive: Boolean

    /**
     * Whether an ad plays now rather than the content.
     */
    val isAd: Boolean
    val isDestroyed: Boolean

    /**
     * The source that plays now, or null when nothing is loaded.
     */
    val source: Source?
    val currentTime: Double
    val duration: Double

    /**
     * How far behind the live edge a live stream plays: 0 at the edge, negative behind it.
     */
    val timeShift: Double
    val maxTimeShift: Double

    /**
     * What to add to currentTime to get the wall-clock time of a live stream.
     */
    val playbackTimeOffsetToAbsoluteTime: Double

    fun play()

    fun pause()

    fun seek(time: Double)

    fun timeShift(offset: Double)
}
