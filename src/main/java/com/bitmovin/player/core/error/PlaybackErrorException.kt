package com.bitmovin.player.core.error

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/**
 * A failure to set up playback, with the error event to tell the app of: the player's, or that of
 * the source with the id.
 */
internal sealed class PlaybackErrorException(message: String) : Exception(message) {
    class PlayerErrorException(val errorEvent: PlayerEvent.Error) : PlaybackErrorException(errorEvent.message)

    class SourceErrorException(val sourceId: String, val errorEvent: SourceEvent.Error) :
        PlaybackErrorException(errorEvent.message)
}
