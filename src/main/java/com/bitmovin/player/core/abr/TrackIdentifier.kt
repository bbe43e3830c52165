/*
 * Names one track by its group and its position inside that group.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.TrackGroup

internal data class TrackIdentifier(
    val trackGroup: TrackGroup,
    val trackIndex: Int,
)
