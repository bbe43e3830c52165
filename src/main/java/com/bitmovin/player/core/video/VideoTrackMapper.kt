package com.bitmovin.player.core.video

import com.bitmovin.media3.common.Format
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.label.TrackLabelResolver
import java.util.UUID

internal object VideoTrackMapper {
    /**
     * The video quality of an engine format, labelled as the source config's labeling says; a
     * format without an id gets a random one.
     */
    fun map(format: Format, sourceConfig: SourceConfig?): VideoQuality {
        val quality = VideoQuality(
            id = format.id ?: UUID.randomUUID().toString(),
            label = format.label,
            bitrate = format.bitrate,
            codec = format.codecs,
            frameRate = format.frameRate,
            width = format.width,
            height = format.height,
        )
        return quality.copy(label = TrackLabelResolver.resolve(sourceConfig, quality))
    }
}
