package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.media.CaptionLabelSource

/**
 * What a source's subtitles are set up from: the player's and the source's configs and the labels
 * that captions are shown with.
 */
internal data class SubtitleConfig(
    val playerConfig: PlayerConfig,
    val sourceConfig: SourceConfig,
    val captionLabelSource: CaptionLabelSource,
)
