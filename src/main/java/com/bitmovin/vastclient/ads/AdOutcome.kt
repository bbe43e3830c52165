package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.Wrapper

/** What became of one ad of a VAST response. */
internal sealed class AdOutcome {
    /**
     * The [ad] reached through [wrappers] (outermost first). An ad that an [AdIterator] gives is
     * an inline ad; a wrapper ad is only an outcome still to be followed.
     */
    data class AdSuccess(val ad: Ad, val wrappers: List<Wrapper>) : AdOutcome()

    /**
     * The ad failed with [errorCode] after the [wrappers] that were followed; [rejectedWrappers]
     * are those that could not be followed.
     */
    data class AdFailure(
        val errorCode: VastError,
        val wrappers: List<Wrapper>,
        val rejectedWrappers: List<Wrapper>,
    ) : AdOutcome()
}
