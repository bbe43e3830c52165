package com.bitmovin.player.core.ads3

import kotlin.time.Duration

/**
 * A content segment that has a notion of how long it is expected to last (or was,)
 * and an upper limit regarding the maximum allowable duration.
 * That is, the effective duration must not exceed the limit.
 */
internal data class LimitedDuration(
    @get:JvmName("getLimit")
    val limit: Duration,
    val estimatedDuration: Duration?,
) : DurationProvider {
    /**
     * With no estimate this is the limit itself. A limit of 30s with an estimate of 45s gives 30s,
     * and an estimate of 10s gives 10s.
     */
    val limitedDuration: Duration
        get() = minOf(limit, estimatedDuration ?: limit)

    override val duration: Duration
        get() = limitedDuration
}
