package com.bitmovin.player.core.event

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent

/**
 * The player's event emitter: hands the events of the player, and those of its sources, to the
 * listeners registered for their classes.
 */
interface EventEmitter : com.bitmovin.player.api.event.EventEmitter {
    fun emit(event: Event)
}

// The other names under which the player's parts take the player's emitter.
interface PlayerEventEmitter : EventEmitter

interface EventEmitter2 : PlayerEventEmitter

interface InternalEventEmitter : EventEmitter

interface EventHub : EventEmitter

/**
 * A source's event emitter. It also hands each event on to the player's emitter, so that the
 * player's listeners hear the events of its sources.
 */
interface InternalSourceEventEmitter : EventEmitter

interface SourceEventEmitter : InternalSourceEventEmitter {
    fun setPlayerEventEmitter(playerEventEmitter: EventEmitter)
}

interface EventEmitter3 : SourceEventEmitter

/**
 * Emits a general player warning with the message.
 */
fun EventEmitter.emitWarning(message: String) = emit(PlayerEvent.Warning(PlayerWarningCode.General, message))

/**
 * Emits the removed event of each item of [old] that [new] lacks, then the added event of each
 * item of [new] that [old] lacked.
 */
internal fun <T> EventEmitter.emitListChanges(old: List<T>, new: List<T>, removed: (T) -> Event, added: (T) -> Event) {
    (old - new.toSet()).forEach { emit(removed(it)) }
    (new - old.toSet()).forEach { emit(added(it)) }
}
