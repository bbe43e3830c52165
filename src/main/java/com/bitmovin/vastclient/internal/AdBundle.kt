package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.Wrapper

/**
 * A resolved ad: the inline [ad] and the [wrappers] it was reached through (outermost first),
 * whose impressions, error URLs and tracking events count for the ad as well.
 */
internal data class AdBundle(
    val ad: InLine,
    val wrappers: List<Wrapper>,
)
