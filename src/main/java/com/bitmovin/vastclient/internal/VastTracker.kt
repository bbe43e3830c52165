package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.internal.deficiency.VastError

/**
 * Requests the tracking URLs of the VAST client: an error URL with its [ERRORCODE] macro set
 * to the error's code, or an event's tracking URL.
 */
internal interface VastTracker {
    suspend fun trackError(url: String, error: VastError)

    suspend fun trackEvent(url: String)
}
