package com.bitmovin.player.core.audio

import com.bitmovin.media3.common.TrackGroup

/**
 * Which engine track group each audio track id of a source stands for, both ways.
 */
interface AudioTrackIdStorage {
    fun getTrackGroup(trackId: String): TrackGroup?

    fun getTrackId(trackGroup: TrackGroup): String?
}
