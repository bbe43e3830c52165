package com.bitmovin.player.core.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a value as its surrogate, a plain serializable class, and reads it back from one.
 */
internal open class SurrogateSerializer<T, S>(
    private val surrogateSerializer: KSerializer<S>,
    private val toSurrogate: (T) -> S,
    private val fromSurrogate: (S) -> T,
) : KSerializer<T> {
    override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeSerializableValue(surrogateSerializer, toSurrogate(value))

    override fun deserialize(decoder: Decoder): T = fromSurrogate(decoder.decodeSerializableValue(surrogateSerializer))
}
