package com.bitmovin.player.core.mediasource

/**
 * The playlist's active period part. What it would do is in no file; it holds nothing, so disposing it has nothing to release.
 */
internal class DefaultActivePeriodTranslator : ActivePeriodTranslator {
    override fun dispose() = Unit
}
