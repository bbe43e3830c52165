/*
 * Ad-break tracking triggers, each mapped to its string event name.
 */
package com.bitmovin.vastclient.internal.vmap.model

internal enum class TrackingEventTrigger(val event: String) {
    BreakStart("breakStart"),
    BreakEnd("breakEnd"),
    Error("error")
}
