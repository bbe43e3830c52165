/*
 * Decodes an interstitial asset from a JSON object: a private surrogate reads the URI and DURATION
 * keys, and every other top-level key becomes an extra string attribute. The descriptor is
 * borrowed from the surrogate. Decoding needs a JSON decoder, and encoding always throws.
 */
package com.bitmovin.player.core.interstitialasset

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal object InterstitialAssetSerializer : KSerializer<InterstitialAsset> {
    @Serializable
    @SerialName("com.bitmovin.player.advertising.interstitials.model.InterstitialAssetSerializer.InterstitialAssetSurrogate")
    private data class InterstitialAssetSurrogate(
        @SerialName("URI") val uri: String,
        @SerialName("DURATION") val duration: Double,
    )

    private val serializer = InterstitialAssetSurrogate.serializer()
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): InterstitialAsset {
        // Reading the raw object, which keeps the unknown keys available, is only possible through
        // a JSON decoder.
        if (decoder !is JsonDecoder) throw IllegalArgumentException("This serializer only works with JSON")

        val jsonObject = decoder.decodeJsonElement().jsonObject
        // Fails when URI or DURATION is absent, since the surrogate gives them no defaults.
        val surrogate = decoder.json.decodeFromJsonElement(serializer, jsonObject)

        // Keys not declared by the surrogate are kept as extra attributes
        val knownKeys = descriptor.elementNames.toSet()
        // For example, {"URI":"a","DURATION":5.0,"X-Y":"b"} leaves only X-Y.
        val extras = jsonObject.filterKeys { it !in knownKeys }

        return InterstitialAsset(
            surrogate.uri,
            surrogate.duration,
            JsonMapConverter.toStringMap(extras),
        )
    }

    override fun serialize(encoder: Encoder, value: InterstitialAsset): Unit =
        throw IllegalStateException("Not supported!")
}
