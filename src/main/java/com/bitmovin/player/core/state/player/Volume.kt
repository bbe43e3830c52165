package com.bitmovin.player.core.state.player

/**
 * The player's volume: its level from 0 to 100, and whether it is muted, which keeps the level.
 */
internal data class Volume(val level: Int, val isMuted: Boolean)
