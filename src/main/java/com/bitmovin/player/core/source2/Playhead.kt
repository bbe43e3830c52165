package com.bitmovin.player.core.source2

/**
 * Where a source plays now.
 */
interface Playhead {
    /**
     * The position in seconds.
     */
    fun position(): Double
}
