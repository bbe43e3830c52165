/*
 * Connects a source event emitter to the player's emitter and creates an empty DASH base URL
 * exclusion list.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.event.InternalSourceEventEmitter
import com.bitmovin.player.core.event.SourceEventEmitter

internal abstract class EventEmitterFactories {
    companion object {

        /**
         * Sets the player emitter on sourceEventEmitter, which changes that object, and then
         * returns the same instance typed as InternalSourceEventEmitter.
         */
        fun bindSourceEventEmitter(sourceEventEmitter: SourceEventEmitter, playerEventEmitter: EventEmitter): InternalSourceEventEmitter {
            sourceEventEmitter.setPlayerEventEmitter(playerEventEmitter)
            return sourceEventEmitter
        }

        fun createBaseUrlExclusionList() = BaseUrlExclusionList()
    }
}
