package com.bitmovin.vastclient.internal.vmap.model

import kotlin.time.Duration

/** The `timeOffset` of a VMAP ad break. */
internal sealed class AdBreakTimeOffset {
    /** `start`: before the content. */
    object Start : AdBreakTimeOffset()

    /** `end`: after the content. */
    object End : AdBreakTimeOffset()

    /** `n%`: at a fraction of the content's duration (`25%` is 0.25). */
    data class Percentage(val percentage: Double) : AdBreakTimeOffset()

    /** `hh:mm:ss[.mmm]`: at a position of the content. */
    data class RelativeToMainContentStart(val position: Duration) : AdBreakTimeOffset()

    /** `#n`: at the content's n-th ad opportunity. */
    data class AdOpportunity(val index: Int) : AdBreakTimeOffset()
}
