/*
 * Declares the calls that drive playback. Because it is also a SourceSwitcher and a Disposable, it
 * can be used where only switching or disposal is needed. PlaylistLoaderFactory casts two
 * providers to this type for a PlaybackStateController, and PlaylistItemFactory casts one for a
 * PlaybackFacade.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.playlist.SeekTarget
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.source.SourceSwitcher

/**
 * Plays, pauses, seeks and time-shifts the playlist. Times are in seconds.
 */
internal interface PlaybackService : Disposable, SourceSwitcher {
    fun isLive(): Boolean

    fun play()

    fun pause()

    fun seek(position: Double)

    fun seekToPosition(position: Double, keepPlaybackState: Boolean)

    /**
     * Overrides SourceSwitcher's member, so a call made through either type reaches the same
     * implementation.
     */
    override fun seekToSource(to: Source2, position: Double)

    fun seekToSourceTarget(to: Source2, target: SeekTarget)

    fun timeShift(position: Double)

    fun timeShiftInternal(targetTime: Double, keepPlaybackState: Boolean)

    fun replay()

    fun setSeekMode(value: SeekMode)

    fun getPlaybackSpeed(): Float

    fun setPlaybackSpeed(speed: Float)

    fun getDroppedVideoFrames(): Int
}
