/*
 * Converts a PlayerConfig to and from a kotlinx.serialization structure of eleven optional named
 * elements, declared once in the descriptor and addressed by index in both directions.
 * Deserialization collects each element into a nullable local. It reads either all elements in
 * order or whichever indices the input supplies, then builds the PlayerConfig with
 * default-constructed objects for anything absent. Serialization writes an element only when the
 * format asks for defaults or the value differs from a freshly constructed default, so omitted
 * elements decode back to those same defaults. Every element except key is resolved through the
 * format's serializers module rather than bound to a serializer here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.HlsConfig
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A stateless singleton whose only state is the descriptor, shared by serialize and deserialize,
 * so the descriptor's element order fixes the index every branch below uses.
 */
object PlayerConfigSerializer : KSerializer<PlayerConfig> {
    /**
     * The opt-in is needed because PluginGeneratedSerialDescriptor belongs to
     * kotlinx.serialization's internal API.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.PlayerConfig", null, 11).apply {
            // These names are the keys seen in the serialized form, used exactly as written.
            // Position in this list is the element index, so key is 0 and hlsConfig is 10.
            // Reordering or renaming entries without updating every index in both methods changes
            // the serialized form or routes values into the wrong fields.
            listOf(
                "key",
                "style",
                "playback",
                "licensing",
                "advertising",
                "remotecontrol",
                "adaptation",
                "live",
                "tweaks",
                "buffer",
                "hlsConfig",
            ).forEach {
                // Marking every element optional tells formats that any of them may be missing
                // from the input, a case deserialize covers by substituting defaults.
                addElement(name = it, isOptional = true)
            }
        }

    /**
     * The opt-in covers decodeSequentially, which kotlinx.serialization marks as experimental.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerConfig {
        // decodeStructure opens the structure with this descriptor and closes it after the block
        // returns, so the PlayerConfig built as the block's last expression is the result.
        return decoder.decodeStructure(PlayerConfigSerializer.descriptor) {
            // Each local stays null until its element is read. For key, null can also come from
            // the input; for every other element, null only means the element was absent.
            var variableKey: String? = null
            var variableStyleConfig: StyleConfig? = null
            var variablePlaybackConfig: PlaybackConfig? = null
            var variableLicensingConfig: LicensingConfig? = null
            var variableAdvertisingConfig: AdvertisingConfig? = null
            var variableRemoteControlConfig: RemoteControlConfig? = null
            var variableAdaptationConfig: AdaptationConfig? = null
            var variableLiveConfig: LiveConfig? = null
            var variableTweaksConfig: TweaksConfig? = null
            var variableBufferConfig: BufferConfig? = null
            var variableHlsConfig: HlsConfig? = null

            // When the decoder reports sequential decoding, the index loop is skipped and all
            // eleven elements are read in descriptor order with no previous value, so this
            // branch's index order must match the descriptor list.
            if (decodeSequentially()) {
                // Sequential formats deliver every element in declaration order
                variableKey = decodeNullableSerializableElement(
                    PlayerConfigSerializer.descriptor,
                    0,
                    String.serializer(),
                    null,
                )
                // Each config type goes through a ContextualSerializer with no fallback serializer
                // and no type arguments. The actual serializer is therefore looked up in the
                // format's serializers module at runtime, and decoding fails if no serializer is
                // registered for that class.
                variableStyleConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 1,
                    ContextualSerializer(StyleConfig::class, null, emptyArray()),
                    null,
                )
                variablePlaybackConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 2,
                    ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                    null,
                )
                variableLicensingConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 3,
                    ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                    null,
                )
                variableAdvertisingConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 4,
                    ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                    null,
                )
                variableRemoteControlConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 5,
                    ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                    null,
                )
                variableAdaptationConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 6,
                    ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                    null,
                )
                variableLiveConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 7,
                    ContextualSerializer(LiveConfig::class, null, emptyArray()),
                    null,
                )
                variableTweaksConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 8,
                    ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                    null,
                )
                variableBufferConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 9,
                    ContextualSerializer(BufferConfig::class, null, emptyArray()),
                    null,
                )
                variableHlsConfig = decodeSerializableElement(
                    PlayerConfigSerializer.descriptor, 10,
                    ContextualSerializer(HlsConfig::class, null, emptyArray()),
                    null,
                )
            } else {
                // Keyed formats report elements in input order, one index per call, so this loop
                // may see any subset of the eleven, in any order, until the decoder signals the
                // end.
                while (true) {
                    // The index is the element's position in the descriptor list, so each branch
                    // must use the same number as that list and as serialize.
                    when (val index = decodeElementIndex(PlayerConfigSerializer.descriptor)) {
                        // A break inside when ends the enclosing while loop, which lets control
                        // fall through to building the PlayerConfig.
                        CompositeDecoder.DECODE_DONE -> break
                        // Key is the only element read as nullable, so an explicit null in the
                        // input is stored as null. The current value is passed as the previous
                        // value, so if key appears twice, the format receives the first result
                        // while decoding the second.
                        0 -> variableKey = decodeNullableSerializableElement(
                            PlayerConfigSerializer.descriptor,
                            index,
                            String.serializer(),
                            variableKey,
                        )

                        // For example, input carrying only style and live sets indices 1 and 7;
                        // the other nine locals stay null and are replaced with defaults during
                        // construction.
                        1 -> variableStyleConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(StyleConfig::class, null, emptyArray()),
                            variableStyleConfig,
                        )

                        2 -> variablePlaybackConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                            variablePlaybackConfig,
                        )

                        3 -> variableLicensingConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                            variableLicensingConfig,
                        )

                        4 -> variableAdvertisingConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                            variableAdvertisingConfig,
                        )

                        5 -> variableRemoteControlConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                            variableRemoteControlConfig,
                        )

                        6 -> variableAdaptationConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                            variableAdaptationConfig,
                        )

                        7 -> variableLiveConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(LiveConfig::class, null, emptyArray()),
                            variableLiveConfig,
                        )

                        8 -> variableTweaksConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                            variableTweaksConfig,
                        )

                        9 -> variableBufferConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(BufferConfig::class, null, emptyArray()),
                            variableBufferConfig,
                        )

                        10 -> variableHlsConfig = decodeSerializableElement(
                            PlayerConfigSerializer.descriptor, index,
                            ContextualSerializer(HlsConfig::class, null, emptyArray()),
                            variableHlsConfig,
                        )

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Absent elements fall back to their no-argument constructors, the same defaults
            // serialize compares against, so an omitted element comes back as a freshly
            // constructed default. Whatever the input, networkConfig is always a new
            // NetworkConfig, so any network settings on a serialized PlayerConfig are replaced by
            // defaults after a round trip.
            PlayerConfig(
                key = variableKey,
                styleConfig = variableStyleConfig ?: StyleConfig(),
                playbackConfig = variablePlaybackConfig ?: PlaybackConfig(),
                licensingConfig = variableLicensingConfig ?: LicensingConfig(),
                advertisingConfig = variableAdvertisingConfig ?: AdvertisingConfig(),
                remoteControlConfig = variableRemoteControlConfig ?: RemoteControlConfig(),
                adaptationConfig = variableAdaptationConfig ?: AdaptationConfig(),
                // The network config is not part of the serialized form
                networkConfig = NetworkConfig(),
                liveConfig = variableLiveConfig ?: LiveConfig(),
                tweaksConfig = variableTweaksConfig ?: TweaksConfig(),
                bufferConfig = variableBufferConfig ?: BufferConfig(),
                hlsConfig = variableHlsConfig ?: HlsConfig(),
            )
        }
    }

    /**
     * Writes the same eleven indices that deserialize reads, each behind its own check for whether
     * the element must be written.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        encoder.encodeStructure(PlayerConfigSerializer.descriptor) {
            // shouldEncodeElementDefault lets the format force default-valued elements out;
            // otherwise key is written only when it is non-null. For example, a null key with a
            // format that skips defaults produces no key element, and deserialize reads it back as
            // null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    value.key,
                )
            }
            // Non-key elements are compared with a freshly constructed default using equals. A
            // StyleConfig equal to StyleConfig() is skipped and rebuilt as StyleConfig() on
            // decode, so omission happens only when equals reports the value equal to that
            // default.
            if (shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig()) {
                encodeSerializableElement(
                    descriptor, 1,
                    ContextualSerializer(StyleConfig::class, null, emptyArray()),
                    value.styleConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig()) {
                encodeSerializableElement(
                    descriptor, 2,
                    ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                    value.playbackConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig()) {
                encodeSerializableElement(
                    descriptor, 3,
                    ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                    value.licensingConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.advertisingConfig != AdvertisingConfig()) {
                encodeSerializableElement(
                    descriptor, 4,
                    ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                    value.advertisingConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.remoteControlConfig != RemoteControlConfig()) {
                encodeSerializableElement(
                    descriptor, 5,
                    ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                    value.remoteControlConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.adaptationConfig != AdaptationConfig()) {
                encodeSerializableElement(
                    descriptor, 6,
                    ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                    value.adaptationConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig()) {
                encodeSerializableElement(
                    descriptor, 7,
                    ContextualSerializer(LiveConfig::class, null, emptyArray()),
                    value.liveConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig()) {
                encodeSerializableElement(
                    descriptor, 8,
                    ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                    value.tweaksConfig,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig()) {
                encodeSerializableElement(
                    descriptor, 9,
                    ContextualSerializer(BufferConfig::class, null, emptyArray()),
                    value.bufferConfig,
                )
            }
            // hlsConfig is the last indexed element; networkConfig has no index in the descriptor
            // and is never written.
            if (shouldEncodeElementDefault(descriptor, 10) || value.hlsConfig != HlsConfig()) {
                encodeSerializableElement(
                    descriptor, 10,
                    ContextualSerializer(HlsConfig::class, null, emptyArray()),
                    value.hlsConfig,
                )
            }
        }
    }
}
