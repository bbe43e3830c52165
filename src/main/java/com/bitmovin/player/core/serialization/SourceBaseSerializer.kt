package com.bitmovin.player.core.serialization

import com.bitmovin.player.core.source2.SourceBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A source is written as its config. A source belongs to a player, so none is made from JSON.
 */
internal object SourceBaseSerializer : KSerializer<SourceBase> {
    override val descriptor: SerialDescriptor get() = SourceConfigSerializer.descriptor

    override fun serialize(encoder: Encoder, value: SourceBase) = SourceConfigSerializer.serialize(encoder, value.config)

    override fun deserialize(decoder: Decoder): SourceBase =
        throw SerializationException("A source cannot be read from JSON, only its config")
}
