package com.bitmovin.player.core.media

import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.core.source2.ConfigService

internal object SelectedFormatUtil {
    /**
     * Whether the group's track at trackIndex is selected outright: the group is mapped to one of
     * the renderers and offers no other track, so there is no quality to choose.
     */
    fun isFormatSelected(
        configService: ConfigService,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackGroup: TrackGroup,
        trackIndex: Int,
    ): Boolean {
        val isMapped = (0 until mappedTrackInfo.rendererCount).any { rendererIndex ->
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            (0 until trackGroups.length).any { trackGroups[it] == trackGroup }
        }
        return isMapped && trackGroup.length == 1 && trackIndex == 0
    }
}
