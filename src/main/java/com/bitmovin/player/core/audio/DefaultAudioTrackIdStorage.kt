package com.bitmovin.player.core.audio

import com.bitmovin.media3.common.TrackGroup
import com.google.common.collect.HashBiMap

/**
 * The audio track ids of a source and the engine track groups they stand for, as the source's
 * tracks are translated.
 */
internal class DefaultAudioTrackIdStorage : AudioTrackIdStorage {
    private val trackGroups = HashBiMap.create<String, TrackGroup>()

    fun put(trackId: String, trackGroup: TrackGroup) {
        trackGroups.forcePut(trackId, trackGroup)
    }

    override fun getTrackGroup(trackId: String): TrackGroup? = trackGroups[trackId]

    override fun getTrackId(trackGroup: TrackGroup): String? = trackGroups.inverse()[trackGroup]
}
