package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.core.store.StateObserver
import com.bitmovin.player.core.state.player.PlayerState
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * The player's state: one state object per class and id (a source's id, or null for the
 * playlist), each of which reduces the actions dispatched to it into values that observers follow.
 */
internal interface PlayerStore {
    /**
     * Hands the action to the state of its source; an action for a source without state is dropped.
     */
    fun dispatch(action: SourceAction)

    fun dispatch(action: PlayerStoreAction)

    fun <T : Any> addState(stateClass: KClass<T>, id: String?, state: T)

    /**
     * @throws IllegalStateException when there is no such state.
     */
    fun <T : Any> getState(stateClass: KClass<T>, id: String?): T

    fun removeState(stateClass: KClass<*>, id: String?)

    /**
     * The state of the playlist's playback.
     */
    val playbackState: PlaylistState
        get() = getState(PlaylistState::class, null)

    /**
     * The state of the player as a whole: its volume and its cast session.
     */
    val playerState: PlayerState
        get() = getState(PlayerState::class, null)
}

internal class DefaultPlayerStore : PlayerStore2, StateObserver {
    private val states = ConcurrentHashMap<Pair<KClass<*>, String?>, Any>()

    override fun dispatch(action: SourceAction) {
        states.values.filterIsInstance<SourceStateBase>()
            .filter { it.sourceId == action.sourceId }
            .forEach { it.dispatch(action) }
    }

    override fun dispatch(action: PlayerStoreAction) {
        (states[PlaylistState::class to null] as PlaylistState?)?.dispatch(action)
        (states[PlayerState::class to null] as PlayerState?)?.dispatch(action)
    }

    override fun <T : Any> addState(stateClass: KClass<T>, id: String?, state: T) {
        states[stateClass to id] = state
    }

    override fun <T : Any> getState(stateClass: KClass<T>, id: String?): T =
        stateClass.java.cast(states[stateClass to id] ?: error("No ${stateClass.simpleName} for $id"))

    override fun removeState(stateClass: KClass<*>, id: String?) {
        states.remove(stateClass to id)
    }
}
