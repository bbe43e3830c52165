package com.bitmovin.player.core.audio

import com.bitmovin.media3.common.Format
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.label.TrackLabelResolver
import java.util.UUID

internal object AudioTrackMapper {
    /**
     * The audio quality of an engine format, labelled as the source config's labeling says; a
     * format without an id gets a random one.
     */
    fun map(format: Format, sourceConfig: SourceConfig?): AudioQuality {
        val quality = AudioQuality(
            id = format.id ?: UUID.randomUUID().toString(),
            label = format.label,
            bitrate = format.bitrate,
            codec = format.codecs,
        )
        return quality.copy(label = TrackLabelResolver.resolve(sourceConfig, quality))
    }
}
