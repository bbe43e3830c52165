package com.bitmovin.player.core.source

import com.bitmovin.player.core.source2.Source2

/**
 * Switches the local playback to a source at a position (seconds).
 */
internal interface SourceSwitcher {
    fun seekToSource(to: Source2, position: Double)
}
