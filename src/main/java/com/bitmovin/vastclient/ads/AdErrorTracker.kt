package com.bitmovin.vastclient.ads

import com.bitmovin.vastclient.internal.deficiency.VastError

/** Reports a VAST error to the error URLs, with [extraUrls] added to those it knows. */
internal interface AdErrorTracker {
    suspend fun trackErrors(error: VastError, extraUrls: List<String>)
}
