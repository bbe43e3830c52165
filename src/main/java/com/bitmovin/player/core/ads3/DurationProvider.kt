package com.bitmovin.player.core.ads3

import kotlin.time.Duration

/**
 * A [DurationProvider] instance is used to represent a duration that may not be known.
 */
internal sealed interface DurationProvider {
    /**
     * Null means the duration is not known yet. A Fixed duration is never null.
     */
    val duration: Duration?

    data class FixedDuration(override val duration: Duration) : DurationProvider {
        /**
         * The duration for the Java callers.
         */
        val rawDuration: Duration
            @JvmName("getRawDuration") get() = duration
    }
}
