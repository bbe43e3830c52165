package com.bitmovin.player.core.source2

import com.bitmovin.media3.common.MediaItem
import com.bitmovin.media3.exoplayer.source.MediaSourceFactory
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.timeline.LiveEdgeProvider

/**
 * A source as the player's parts see it: with its id, its own event emitter and its place in a
 * player.
 */
internal interface Source2 : Source, SourceHandle {
    val id: String
    val eventEmitter: SourceEventEmitter
    val isAttachedToPlayer: Boolean
    val audioTrackIdStorage: AudioTrackIdStorage
    val liveEdgeProvider: LiveEdgeProvider

    /**
     * The engine's item of the source, and the factory that makes its media source from it.
     */
    val mediaItem: MediaItem
    val mediaSourceFactory: MediaSourceFactory

    fun isLive(): Boolean

    fun playhead(): Playhead

    fun timeShiftInfo(): TimeShiftInfo

    /**
     * Takes the source out of the player that it was attached to.
     */
    fun detach()

    /**
     * Takes the parts that the source scope built for the source.
     */
    fun attachBundle(sourceBundle: SourceBundle)
}
