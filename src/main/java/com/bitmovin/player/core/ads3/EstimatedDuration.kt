package com.bitmovin.player.core.ads3

import kotlin.time.Duration

/**
 * An estimation of how long a content segment is expected to last.
 */
internal data class Estimate(override val duration: Duration?) : DurationProvider
