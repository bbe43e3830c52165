package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.vast.VastAdData
import kotlinx.serialization.Serializable

/**
 * The data of an ad that the IMA SDK plays: its MIME type and bitrates.
 */
@Serializable
internal data class ImaAdData(
    override val mimeType: String? = null,
    override val bitrate: Int? = null,
    override val minBitrate: Int? = null,
    override val maxBitrate: Int? = null,
) : VastAdData
