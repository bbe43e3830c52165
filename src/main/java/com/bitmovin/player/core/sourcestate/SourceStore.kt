package com.bitmovin.player.core.sourcestate

/**
 * The player's store as one source sees it, with that source's own state at hand. The source's
 * state is added to the player's store when this is made.
 */
internal interface SourceStore : PlayerStore {
    val sourceState: SourceState
}

internal class DefaultSourceStore(
    playerStore: PlayerStore,
    override val sourceState: SourceState,
) : SourceStore, PlayerStore by playerStore {
    init {
        playerStore.addState(SourceState::class, sourceState.sourceId, sourceState)
    }
}
