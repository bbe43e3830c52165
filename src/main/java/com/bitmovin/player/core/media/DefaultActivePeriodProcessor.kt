package com.bitmovin.player.core.media

/**
 * The source's active period processor. The active period is set in the store by whoever plays the period, so there is nothing to follow or release here.
 */
internal class DefaultActivePeriodProcessor : ActivePeriodProcessor {
    override fun dispose() {
    }
}
