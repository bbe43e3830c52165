package com.bitmovin.player.core.ads3

/**
 * Simple data class implementation of AdBreak.
 */
internal data class DefaultAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<AdItem>,
    override val replaceContentDuration: Double?,
    private val trackingPixel: List<String>
) : TrackedAdBreak {
    /**
     * Break tracker URLs come only from the constructor list, and the same list instance is
     * returned.
     */
    override fun getBreakTrackers(): List<String> = trackingPixel
}
