package com.bitmovin.player.core.source2

import com.bitmovin.player.base.internal.Disposable

/**
 * Coordinates a player's decoders with those of the player that plays over it (the ad player's
 * with the main content's).
 */
internal interface CodecCoordinator : Disposable {
    suspend fun restoreMainContentCodec()
}
