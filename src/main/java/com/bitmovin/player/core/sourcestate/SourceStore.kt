package com.bitmovin.player.core.sourcestate

/**
 * The player's store as one source sees it, with that source's own state at hand. The source's
 * state is added to the player's store when this is made.
 */
internal interface SourceStore : PlayerStore {
    val sourceState: SourceState
}

/**
 * The state of the store's source, the one that its parts work on while it plays.
 */
internal fun SourceStore.getActiveSource(): SourceState = sourceState

internal class DefaultSourceStore(
    playerStore: PlayerStore,
    override val sourceState: SourceState,
) : SourceStore, PlayerStore by playerStore {
    init {
        playerStore.addState(SourceState::class, sourceState.sourceId, sourceState)
    }
}
