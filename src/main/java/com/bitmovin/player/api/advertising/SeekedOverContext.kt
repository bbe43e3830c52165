package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.event.data.SeekPosition

/**
 * The seek that went over scheduled ad items: where it started and where it went.
 */
data class SeekedOverContext(val from: SeekPosition, val to: SeekPosition)
