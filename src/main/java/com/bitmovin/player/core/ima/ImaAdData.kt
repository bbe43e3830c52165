package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.VastAdData
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The VAST data of an ad that the IMA SDK plays, as far as the SDK tells it; the media file's MIME
 * type is its content type.
 */
@Serializable
internal data class ImaAdData(
    val title: String?,
    val system: AdSystem?,
    val adWrapperIds: Array<String>,
    val adWrapperSystems: List<AdSystem>,
    val adWrapperCreativeIds: List<String>,
    val description: String?,
    val advertiser: Advertiser?,
    val creative: Creative?,
    val deliveryType: MediaFileDeliveryType?,
    val survey: @Contextual AdSurvey?,
    val contentType: String?,
    override val bitrate: Int?,
    val dealId: String?,
    val traffickingParameters: String?,
) : VastAdData {
    override val mimeType: String? get() = contentType
    override val minBitrate: Int? get() = null
    override val maxBitrate: Int? get() = null
}
