package com.bitmovin.vastclient.internal.model

import kotlin.time.Duration

/** A `<Creative>`; only linear creatives are read. */
internal data class Creative(
    val id: String?,
    val linear: Linear?,
)

/**
 * A `<Linear>` creative. [duration] is null in a wrapper, which gives no media files either.
 */
internal data class Linear(
    val duration: Duration?,
    val mediaFiles: List<MediaFile>,
    val trackingEvents: List<Tracking>,
    val clickThrough: String?,
    val clickTrackings: List<String>,
)

internal data class MediaFile(
    val url: String,
    val type: String?,
    val delivery: String?,
    val width: Int?,
    val height: Int?,
    val bitrate: Int?,
)

/** A `<Tracking>` URL and the event it is requested for. */
internal data class Tracking(
    val event: TrackingEventTrigger,
    val url: String,
)
