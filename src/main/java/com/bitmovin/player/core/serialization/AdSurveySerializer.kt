/*
 * Encodes and decodes AdSurvey as a two-element structure, "uri" at index 0 and "type" at index 1,
 * both nullable strings, laid out by the descriptor at the end of the object. The public serialize
 * and deserialize calls hand off to private encode and decode. Decoding handles formats that read
 * elements in order as well as formats that report each element's index. It records which elements
 * arrived in a bit mask and rejects input that lacks either one, even when the missing value would
 * be null, because both are declared non-optional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.advertising.vast.AdSurvey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdSurveySerializer : KSerializer<AdSurvey> {

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        encode(encoder, value)
    }

    private fun encode(encoder: Encoder, value: AdSurvey) {
        encoder.encodeStructure(descriptor) {
            // Both elements are always written, nulls included, because decode requires both
            // indices to be present.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.uri)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.type)
        }
    }

    override fun deserialize(decoder: Decoder): AdSurvey {
        return decode(decoder)
    }

    private fun decode(decoder: Decoder): AdSurvey {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var uri: String? = null
        var type: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        // When the format promises elements in descriptor order, both are read directly and the
        // mask is set to 3, meaning bits 1 and 2 are both present.
        if (compositeDecoder.decodeSequentially()) {
            uri = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            type = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            seen = 3
        } else {
            while (true) {
                // Elements may arrive in any order, and the current value is passed as
                // previousValue, so a repeated index is read again instead of failing.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        uri = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), uri)
                        seen = seen or 1
                    }
                    1 -> {
                        type = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), type)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Infix and binds tighter than !=. For example, input carrying only "uri" leaves seen = 1,
        // so 1 and 3 = 1 ≠ 3, and the exception reports "type" as missing.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return AdSurvey(
            uri = uri,
            type = type,
        )
    }

    /**
     * Element order here fixes the indices 0 and 1 used above, and the serial name is the fully
     * qualified AdSurvey name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.vast.AdSurvey",
        null,
        2,
    ).apply {
        addElement("uri", false)
        addElement("type", false)
    }
}
