/*
 * Pairs an ad-break tracking trigger with the URL to call for it.
 */
package com.bitmovin.vastclient.internal.vmap.model

internal data class TrackingEvent (
    val event: TrackingEventTrigger,
    val url: String
)
