package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.vast.VastAdData
import kotlinx.serialization.Serializable

/**
 * The data of a VAST ad's media file: its MIME type and bitrates.
 */
@Serializable
internal data class DefaultAdData(
    override val mimeType: String? = null,
    override val bitrate: Int? = null,
    override val minBitrate: Int? = null,
    override val maxBitrate: Int? = null,
) : VastAdData
