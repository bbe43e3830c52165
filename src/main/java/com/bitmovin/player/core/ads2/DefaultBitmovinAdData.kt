/*
 * Public data holder for an ad's MIME type and bitrate limits, all optional.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdData

data class DefaultBitmovinAdData(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
) : AdData
