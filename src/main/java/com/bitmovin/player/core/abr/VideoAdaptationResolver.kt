/*
 * Lets an application VideoAdaptation callback replace the adaptive pick by returning a format id,
 * which is mapped back to an index in the selection.
 */
package com.bitmovin.player.core.abr

import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.TrackGroup
import com.bitmovin.player.api.media.video.quality.VideoAdaptation
import com.bitmovin.player.api.media.video.quality.VideoAdaptationData
import com.bitmovin.player.core.abr.BitmovinTrackSelection.AdaptationResolver

internal class VideoAdaptationResolver(private val videoAdaptation: VideoAdaptation) : AdaptationResolver {
    override fun resolve(
        trackGroup: TrackGroup,
        previousIndex: Int,
        selectedIndex: Int,
    ): Int {
        // A format without an id cannot be offered to the callback, so the superclass's choice
        // stands.
        val selectedTrackId = trackGroup.getFormat(selectedIndex).id ?: return C.INDEX_UNSET
        val adaptationTrackId = videoAdaptation.onVideoAdaptation(
            VideoAdaptationData(selectedTrackId),
        )
        // The same id or null means no override; an id not in the group yields -1 from
        // findTrackIndex, which the caller also ignores.
        if (selectedTrackId == adaptationTrackId || adaptationTrackId == null) {
            return C.INDEX_UNSET
        }
        return findTrackIndex(trackGroup, adaptationTrackId)
    }
}
