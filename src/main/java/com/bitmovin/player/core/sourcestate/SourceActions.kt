package com.bitmovin.player.core.sourcestate

/**
 * A source added to the playlist at an index, or removed from it.
 */
internal object SourceActions {
    data class Added(val sourceId: String, val index: Int) : PlayerStoreAction()

    data class Removed(val sourceId: String) : PlayerStoreAction()
}
