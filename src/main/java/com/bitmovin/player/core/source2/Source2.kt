package com.bitmovin.player.core.source2

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.audio.AudioTrackIdStorage
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.timeline.LiveEdgeProvider

/**
 * A source as the player's parts see it: with its id, its own event emitter and its place in a
 * player.
 */
interface Source2 : Source {
    val id: String
    val eventEmitter: SourceEventEmitter
    val isAttachedToPlayer: Boolean
    val audioTrackIdStorage: AudioTrackIdStorage
    val liveEdgeProvider: LiveEdgeProvider

    fun isLive(): Boolean

    /**
     * Takes the source out of the player that it was attached to.
     */
    fun detach()
}
