/*
 * Reads a JSON object into an InterstitialAssetList in two passes over the same element. A private
 * surrogate first decodes the ASSETS key. Every key the surrogate does not declare is then turned
 * into a string custom attribute by JsonMapConverter. Writing is not supported and throws.
 */
package com.bitmovin.player.core.interstitialasset

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal object InterstitialAssetListSerializer : KSerializer<InterstitialAssetList> {
    /**
     * The surrogate's descriptor is also this serializer's descriptor, so its element names, which
     * are just ASSETS, define the known keys.
     */
    private val surrogateSerializer = InterstitialAssetListSurrogate.serializer()

    override val descriptor = surrogateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: InterstitialAssetList) {
        // Only deserialization from JSON is supported.
        error("Not supported!")
    }

    override fun deserialize(decoder: Decoder): InterstitialAssetList {
        // The custom attributes need raw access to the JSON tree, which only a JsonDecoder gives.
        if (decoder !is JsonDecoder) throw IllegalArgumentException("This serializer only works with JSON")

        val jsonObject = decoder.decodeJsonElement().jsonObject

        // This uses the decoder's own Json instance, so that instance's settings, such as
        // ignoreUnknownKeys, decide whether extra keys are allowed here.
        val surrogate = decoder.json.decodeFromJsonElement(
            surrogateSerializer,
            jsonObject,
        )

        // For example, {"ASSETS":[...],"X-FOO":"bar"} leaves only X-FOO for customAttributes.
        val jsonObjectWithoutKnownAttributes = jsonObject.filterKeys { key ->
            !descriptor.elementNames.contains(key)
        }

        return InterstitialAssetList(
            assets = surrogate.assets,
            customAttributes = JsonMapConverter.toStringMap(jsonObjectWithoutKnownAttributes),
        )
    }

    /**
     * The "ASSETS" serial name is the JSON key that is read.
     */
    @Serializable
    @SerialName("com.bitmovin.player.advertising.interstitials.model.InterstitialAssetListSerializer.InterstitialAssetListSurrogate")
    private data class InterstitialAssetListSurrogate(
        @SerialName("ASSETS")
        val assets: List<InterstitialAsset>,
    )
}
