package com.bitmovin.player.api.advertising.interstitials.tracking

import android.util.Base64
import android.util.Log
import com.bitmovin.player.api.advertising.interstitials.CustomAttributesMappingHandler
import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

private const val AD_CREATIVE_SIGNALING_KEY = "X-AD-CREATIVE-SIGNALING"

/**
 * Used in [CustomAttributesMappingPresets.adCreativeSignaling] to map the values of the custom attributes
 * `X-AD-CREATIVE-SIGNALING` (for interstitials) with
 * [InterstitialCustomAttributesMappingRegistry.clickThroughUrl] and
 * [InterstitialCustomAttributesMappingRegistry.tracking].
 *
 * For the custom attributes for interstitial nodes, the handler expects the attributes to be present on the
 * <*Interstitial*> element as a Base64 encoded JSON string like this:
 * ```xml
 * <Interstitial X-CUSTOM-KEY="CUSTOM-VALUE" X-AD-CREATIVE-SIGNALING="ewogICAgInB..." />
 * ```
 * and for interstitial asset lists and assets as a plain JSON string like this:
 * ```xml
 * <Event ID="..."
 *        X-ASSET-LIST="..."
 *        X-AD-CREATIVE-SIGNALING='{...}' />
 * ```
 *
 * @see [InterstitialCustomAttributesMappingRegistry]
 * @see [CustomAttributesMappingHandler]
 */
internal class AdCreativeSignaling() : CustomAttributesMappingHandler {
    override fun handleInterstitialMapping(
        mappingData: InterstitialMappingData,
        mappingRegistry: InterstitialCustomAttributesMappingRegistry,
    ) {
        // Without this attribute the handler returns at once and adds nothing to the registry.
        val hlsAppleSignaling = mappingData.customAttributes["X-AD-CREATIVE-SIGNALING"] ?: return

        // Only a successful decode reaches map, so a failed decode leaves the registry untouched.
        decode(mappingData, hlsAppleSignaling).onSuccess { signaling ->
            map(signaling, mappingRegistry)
        }.onFailure {
            Log.w("AdCreativeSignaling", "Custom attribute '$AD_CREATIVE_SIGNALING_KEY' could not be decoded.", it)
        }
    }
}

/**
 * Interstitial attributes are Base64 encoded JSON, asset list and asset attributes are plain JSON.
 */
private fun decode(mappingData: InterstitialMappingData, rawValue: String): Result<AdCreativeSignalingData> =
    runCatching {
        // This `when` is used as a value and has no else branch, so a new mapping data kind will
        // not compile until it is given a decoding here.
        when (mappingData) {
            is InterstitialMappingData.Interstitial -> decodeFromBase64(rawValue)
            is InterstitialMappingData.AssetList, is InterstitialMappingData.Asset -> decodeFromJson(rawValue)
        }
    }

private fun decodeFromBase64(base64String: String): AdCreativeSignalingData {
    val bytes = try {
        Base64.decode(base64String, Base64.NO_WRAP)
    } catch (e: IllegalArgumentException) {
        // Rethrown so the error message names the attribute; `runCatching` in `decode` catches
        // either exception type.
        throw SerializationException(
            "Custom attribute '$AD_CREATIVE_SIGNALING_KEY' is expected to be a Base64 encoded String.",
            e,
        )
    }
    // `decodeToString` reads UTF-8 and replaces malformed bytes instead of throwing, so only the
    // JSON step can reject them.
    return decodeFromJson(bytes.decodeToString())
}

/**
 * The signaling carries more fields than are mapped (a payload's start, duration, identifiers...).
 */
private val signalingJson = Json { ignoreUnknownKeys = true }

private fun decodeFromJson(jsonString: String): AdCreativeSignalingData =
    signalingJson.decodeFromString<AdCreativeSignalingData>(jsonString)

/**
 * Only the first payload entry is mapped.
 */
private fun map(
    adCreativeSignalingData: AdCreativeSignalingData,
    mappingRegistry: InterstitialCustomAttributesMappingRegistry,
) {
    // An empty payload list maps nothing and raises no error.
    val payload = adCreativeSignalingData.payload.firstOrNull() ?: return
    mapClickThrough(mappingRegistry, payload.clickThrough)
    mapTracking(mappingRegistry, payload.tracking)
}

private fun mapClickThrough(
    mappingRegistry: InterstitialCustomAttributesMappingRegistry,
    clickThroughUrl: String?,
) {
    // Null leaves any click-through URL already in the registry unchanged.
    if (clickThroughUrl == null) return
    mappingRegistry.clickThroughUrl = clickThroughUrl
}

private fun mapTracking(
    mappingRegistry: InterstitialCustomAttributesMappingRegistry,
    trackingEntries: List<Tracking>,
) {
    if (trackingEntries.isEmpty()) return
    for (tracking in trackingEntries) {
        // Entries with an unsupported type or without URLs are skipped
        val trigger = tracking.type.toTrackingTrigger() ?: continue
        if (tracking.urls.isEmpty()) continue
        mappingRegistry.tracking.register(InterstitialTrackingEvent(tracking.urls, tracking.offset), trigger)
    }
}

/**
 * Matches the trigger names case-insensitively, with `clickTracking` mapping to [InterstitialTrackingEventTrigger.Clicked].
 */
private fun String.toTrackingTrigger(): InterstitialTrackingEventTrigger? {
    // Checked first because the enum name is `Clicked`, so the name match below would miss it.
    // "clicked" still matches by name.
    if (equals("clickTracking", ignoreCase = true)) {
        return InterstitialTrackingEventTrigger.Clicked
    }
    // Example: "FIRSTQUARTILE" gives FirstQuartile. An unknown name gives null.
    return InterstitialTrackingEventTrigger.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
}
