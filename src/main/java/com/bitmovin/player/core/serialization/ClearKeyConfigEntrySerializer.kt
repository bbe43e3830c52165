/*
 * Serializes ClearKeyConfigEntry with a required string "key" at index 0 and an optional nullable
 * "kid" at index 1. Encoding drops kid when it is null, unless the format asks for default values
 * to be written. Decoding accepts elements either in order or by index and tracks their presence
 * in a bit mask. Only key must appear; when kid is absent it comes back as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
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
internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        encode(encoder, value)
    }

    /**
     * Unlike decode, this is not private, so it can be called with an Encoder directly.
     */
    fun encode(encoder: Encoder, value: ClearKeyConfigEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.key)
            // A null kid is left out unless the format asks for defaults, and decode then restores
            // it as null, which is its initial value.
            if (shouldEncodeElementDefault(descriptor, 1) || value.kid != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.kid)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry {
        return decode(decoder)
    }

    private fun decode(decoder: Decoder): ClearKeyConfigEntry {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // This initial value is never returned, because the mask check below throws if index 0 was
        // never read.
        var key = ""
        var kid: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        if (compositeDecoder.decodeSequentially()) {
            key = compositeDecoder.decodeStringElement(descriptor, 0)
            kid = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            seen = 3
        } else {
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        key = compositeDecoder.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        kid = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), kid)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Only bit 1 is checked. Input with only "kid" gives seen = 2, and 2 and 1 = 0, so "key"
        // is reported missing. Input with only "key" gives seen = 1, which passes with kid = null.
        if (seen and 1 != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return ClearKeyConfigEntry(
            key = key,
            kid = kid,
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.drm.ClearKeyConfigEntry",
        null,
        2,
    ).apply {
        addElement("key", false)
        // Marking kid optional tells decoders it may be absent, which matches how encode leaves it
        // out.
        addElement("kid", true)
    }
}
