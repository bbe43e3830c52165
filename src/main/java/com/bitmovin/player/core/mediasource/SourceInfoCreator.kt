package com.bitmovin.player.core.mediasource

import com.bitmovin.media3.common.Timeline
import com.bitmovin.player.api.source.SourceOptions

/**
 * Applies a source's options (its start offset) to each timeline that its media source reports.
 */
internal class SourceInfoCreator {
    fun createSourceInfo(timeline: Timeline, sourceOptions: SourceOptions) = WindowOptionsTimeline(timeline, sourceOptions)
}
