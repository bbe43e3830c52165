package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.TrackGroup

/**
 * The group's formats in their order.
 */
internal val TrackGroup.formats: List<Format>
    get() = (0 until length).map { getFormat(it) }
