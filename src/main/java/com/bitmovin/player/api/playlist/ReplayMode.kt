package com.bitmovin.player.api.playlist

/**
 * Which source a replay of a finished playlist starts from; the first one unless a mode says other.
 */
enum class ReplayMode {
    LastSource,
}
