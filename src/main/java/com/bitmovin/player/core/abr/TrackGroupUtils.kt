/*
 * Returns the position of the first format whose id equals the given id, or -1 when none matches.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.TrackGroup

internal fun findTrackIndex(group: TrackGroup, id: String): Int = indexOfId(group, id)

private fun indexOfId(group: TrackGroup, id: String) = (0 until group.length).indexOfFirst {
    val currentId = group.getFormat(it).id

    currentId != null && currentId == id
}
