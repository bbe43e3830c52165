/*
 * Resolves sources by combining the ids held in the player store with the source objects held by
 * the registry. The store decides which source is active and the order returned by getSources, and
 * the registry supplies the instances.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.core.sourcestate.PlayerStore

internal class StoreSourceProvider(
    private val store: PlayerStore,
    private val sourceRegistry: SourceController
) : SourceProvider {
    override fun getPrimarySource(): Source2 {
        return getActiveSource() ?: error("There is no active source")
    }

    override fun getActiveSource(): Source2? {
        val activeSourceId = store.playbackState.activeSourceId.value
        return getSourceByIdOrNull(activeSourceId)
    }

    override fun getSources(): List<Source2> {
        val sourceIds = store.playbackState.sourceIds.value
        // Each id in the store must be present in the registry, because getSourceById uses first,
        // which throws NoSuchElementException when nothing matches.
        return sourceIds.map { getSourceById(it) }
    }

    override fun getSourceById(id: String): Source2 {
        return sourceRegistry.getSources().first { it.id == id }
    }

    override fun getSourceByIdOrNull(id: String): Source2? {
        return sourceRegistry.getSources().firstOrNull { it.id == id }
    }
}
