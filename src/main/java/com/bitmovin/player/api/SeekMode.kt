package com.bitmovin.player.api

/**
 * Where a seek lands: exactly on its target, or on a sync point near it.
 */
enum class SeekMode {
    Exact,
    ClosestSync,
    PreviousSync,
    NextSync,
}
