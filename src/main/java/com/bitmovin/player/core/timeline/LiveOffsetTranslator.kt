package com.bitmovin.player.core.timeline

/**
 * The engine's live offsets in seconds: the target that it keeps, and the offsets it reads.
 */
internal interface LiveOffsetTranslator {
    /**
     * Sets the live offset that the engine keeps; null gives it back its own.
     */
    suspend fun updateLatency(targetLatency: Double?)

    fun getCurrentLiveOffset(): Double?

    /**
     * The engine's ideal target live offset.
     */
    suspend fun getLowerOffset(): Double?

    /**
     * The live offset that the engine holds safe to play at now.
     */
    suspend fun getLastUpperOffset(): Double?
}
