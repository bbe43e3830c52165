/*
 * Converts an IMA SDK ad into the player's own Ad model: linear ads become DefaultLinearAd, all
 * others DefaultOverlayAd. Both paths share the reflective click-through lookup and the metadata
 * builder, which copies IMA fields into ImaAdData (imported as AdMetadata). The media file URL and
 * delivery type are taken from the selected source, not from the IMA ad, so a null source leaves
 * both null. A failed click-through lookup is reported through onWarning and yields null rather
 * than an exception.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.DefaultOverlayAd
import com.bitmovin.player.core.adevent.TrackingEvent2
import com.bitmovin.player.core.ima.ImaAdData as AdMetadata

internal object ImaAdConverter {

    fun convert(
        ad: com.google.ads.interactivemedia.v3.api.Ad,
        selectedSource: SourceConfig?,
        onWarning: (PlayerWarningCode, String) -> Unit,
    ): Ad {
        return convertAd(ad, selectedSource, onWarning)
    }

    private fun convertAd(
        imaAd: com.google.ads.interactivemedia.v3.api.Ad,
        selectedSource: SourceConfig?,
        onWarning: (PlayerWarningCode, String) -> Unit,
    ): Ad {
        // isLinear alone decides which model type is built and which size fields are read.
        return if (imaAd.isLinear) {
            convertLinearAd(imaAd, selectedSource, onWarning)
        } else {
            convertNonLinearAd(imaAd, selectedSource, onWarning)
        }
    }

    private fun convertLinearAd(
        imaAd: com.google.ads.interactivemedia.v3.api.Ad,
        selectedSource: SourceConfig?,
        onWarning: (PlayerWarningCode, String) -> Unit,
    ): DefaultLinearAd {
        val adId = imaAd.adId
        // Linear ads use the VAST media file's dimensions, while overlays use the ad's own width
        // and height.
        val width = imaAd.vastMediaWidth
        val height = imaAd.vastMediaHeight
        val duration = imaAd.duration
        // -1.0 is mapped to null; any other offset, e.g. 5.0, is passed through unchanged as
        // skippableAfter.
        val skippableAfter = if (imaAd.skipTimeOffset == -1.0) null else imaAd.skipTimeOffset
        val mediaFileUrl = selectedSource?.url
        val clickThroughUrl = extractClickThroughUrl(imaAd, onWarning)
        val adMetadata = createAdMetadata(imaAd, selectedSource)
        // No tracking events are carried over, so every converted linear ad has an empty tracking
        // list.
        val trackingPixelUrls = emptyList<TrackingEvent2>()

        return DefaultLinearAd(
            id = adId,
            width = width,
            height = height,
            duration = duration,
            skippableAfter = skippableAfter,
            mediaFileUrl = mediaFileUrl,
            clickThroughUrl = clickThroughUrl,
            data = adMetadata,
            trackingPixel = trackingPixelUrls,
        )
    }

    private fun convertNonLinearAd(
        imaAd: com.google.ads.interactivemedia.v3.api.Ad,
        selectedSource: SourceConfig?,
        onWarning: (PlayerWarningCode, String) -> Unit,
    ): DefaultOverlayAd {
        val adId = imaAd.adId
        val width = imaAd.width
        val height = imaAd.height
        val mediaFileUrl = selectedSource?.url
        val clickThroughUrl = extractClickThroughUrl(imaAd, onWarning)
        val adMetadata = createAdMetadata(imaAd, selectedSource)

        return DefaultOverlayAd(
            id = adId,
            width = width,
            height = height,
            mediaFileUrl = mediaFileUrl,
            clickThroughUrl = clickThroughUrl,
            data = adMetadata,
        )
    }

    // The click-through URL is read from a private field of the IMA ad via reflection
    private fun extractClickThroughUrl(
        imaAd: com.google.ads.interactivemedia.v3.api.Ad,
        onWarning: (PlayerWarningCode, String) -> Unit,
    ): String? {
        return try {
            // getDeclaredField searches only the runtime class of the ad object, so a missing
            // field, an access failure or a null or non-String value all end in the catch below.
            val getClickThroughUrlField = imaAd.javaClass.getDeclaredField("clickThroughUrl")
            // Without setAccessible(true), reading a private field throws IllegalAccessException.
            getClickThroughUrlField.setAccessible(true)
            getClickThroughUrlField[imaAd] as String
        } catch (exception: Exception) {
            val message = "Couldn't extract `clickThroughUrl` for IMA ad."
            onWarning(PlayerWarningCode.AdvertisingGeneral, message)
            null
        }
    }

    /**
     * The first universal ad id is stored on its own and is also part of the full list; an empty
     * list gives a null first id. The delivery type is null when no source is selected.
     */
    private fun createAdMetadata(
        imaAd: com.google.ads.interactivemedia.v3.api.Ad,
        selectedSource: SourceConfig?,
    ): AdMetadata =
        AdMetadata(
            title = imaAd.title,
            system = AdSystem(imaAd.adSystem, null),
            adWrapperIds = imaAd.adWrapperIds,
            adWrapperSystems = imaAd.adWrapperSystems.map { wrapperSystem -> AdSystem(wrapperSystem, null) },
            adWrapperCreativeIds = imaAd.adWrapperCreativeIds.toList(),
            description = imaAd.description,
            advertiser = Advertiser(imaAd.advertiserName, null),
            creative = Creative(
                imaAd.creativeId,
                imaAd.creativeAdId,
                imaAd.universalAdIds.firstOrNull()
                    ?.let { UniversalAdId(it.adIdRegistry, it.adIdValue) },
                imaAd.universalAdIds.map { adId ->
                    UniversalAdId(adId.adIdRegistry, adId.adIdValue)
                },
            ),
            deliveryType = selectedSource?.let { getDeliveryType(it) },
            survey = AdSurvey(imaAd.surveyUrl, null),
            contentType = imaAd.contentType,
            bitrate = imaAd.vastMediaBitrate,
            dealId = imaAd.dealId,
            traffickingParameters = imaAd.traffickingParameters,
        )

    /**
     * Only SourceType.Progressive maps to progressive delivery; every other source type counts as
     * streaming.
     */
    private fun getDeliveryType(selectedSource: SourceConfig): MediaFileDeliveryType =
        if (selectedSource.type == SourceType.Progressive) {
            MediaFileDeliveryType.Progressive
        } else {
            MediaFileDeliveryType.Streaming
        }
}
