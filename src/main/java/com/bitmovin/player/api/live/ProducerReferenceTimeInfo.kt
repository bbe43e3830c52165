/*
 * Holds a single offset to the availability start time, as a Double.
 */
package com.bitmovin.player.api.live

public data class ProducerReferenceTimeInfo(val offsetToAvailabilityStartTime: Double)
