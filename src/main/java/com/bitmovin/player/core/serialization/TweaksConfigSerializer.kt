/*
 * Converts a TweaksConfig to and from any kotlinx.serialization format by hand, describing it as a
 * class of 29 optional elements numbered 0 to 28. The descriptor fixes each element's name, index
 * and element serializer, and serialize and deserialize refer to elements only by those indices,
 * so all three must change together. Encoding skips an element when its value equals the default
 * hard-coded in serialize, unless the format asks for defaults. Decoding starts each local from a
 * default and overwrites it only for elements present in the input, then rebuilds the retry
 * playback config instead of reading it. The object keeps no state between calls. The file-level
 * suppression lets it use declarations that are otherwise not visible from this package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.ForceReuseVideoCodecReason
import com.bitmovin.player.api.LoadErrorFallbackConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.recovery.RetryPlaybackConfig
import com.bitmovin.player.api.recovery.RetryPlaybackContext

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A stateless singleton, so one instance can serve every caller; the opt-in covers the
 * experimental serialization APIs called below.
 */
@OptIn(ExperimentalSerializationApi::class)
object TweaksConfigSerializer : KSerializer<TweaksConfig> {

    /**
     * Element order here defines the indices 0 to 28 that serialize and deserialize pass as
     * literal numbers. Inserting or reordering an element without renumbering both methods would
     * attach values to the wrong names or fail on a type mismatch. Every element is optional, so
     * any of them may be absent from the data, and the starting values in deserialize then fill
     * the gap. The serial name is the full class name of TweaksConfig.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.TweaksConfig") {
        // timeChangedInterval is the only non-nullable Double element; its default of 0.2 is
        // written out literally in both serialize and deserialize.
        element("timeChangedInterval", Double.serializer().descriptor, isOptional = true)
        element("languagePropertyNormalization", Boolean.serializer().descriptor, isOptional = true)
        // A nullable descriptor marks an element whose value may be null in the data; serialize
        // writes such elements with encodeNullableSerializableElement, and deserialize accepts an
        // explicit null for them.
        element("localDynamicDashWindowUpdateInterval", Double.serializer().nullable.descriptor, isOptional = true)
        element("useFiletypeExtractorFallbackForHls", Boolean.serializer().descriptor, isOptional = true)
        element("useDrmSessionForClearPeriods", Boolean.serializer().descriptor, isOptional = true)
        element("useDrmSessionForClearSources", Boolean.serializer().descriptor, isOptional = true)
        // The device entries go through a contextual serializer with no fallback, so the
        // serializers module of the format in use has to supply a serializer for
        // DeviceDescription; without one, both encoding and decoding of this list fail.
        element(
            "devicesThatRequireSurfaceWorkaround",
            ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())).descriptor,
            isOptional = true
        )
        element("discardAdsWhileCasting", Boolean.serializer().descriptor, isOptional = true)
        element("allowChunklessPreparationForHls", Boolean.serializer().descriptor, isOptional = true)
        element("allowChunklessPreparationForHlsStreamingAds", Boolean.serializer().descriptor, isOptional = true)
        element("minForwardBufferLevelForQualityIncrease", Double.serializer().nullable.descriptor, isOptional = true)
        element("maxForwardBufferLevelForQualityDecrease", Double.serializer().nullable.descriptor, isOptional = true)
        element("enableMainContentDecodingDuringAds", Boolean.serializer().nullable.descriptor, isOptional = true)
        element("assumeEmsgMetadataForHlsChunklessPreparations", Boolean.serializer().descriptor, isOptional = true)
        // The set serializer for ForceReuseVideoCodecReason is found by reified type. The same
        // expression is rebuilt in serialize and in both decode paths, so all four places must
        // name the same element type.
        element(
            "forceReuseVideoCodecReasons",
            SetSerializer(kotlinx.serialization.serializer<ForceReuseVideoCodecReason>()).descriptor,
            isOptional = true
        )
        element("releasePlayerTimeout", Double.serializer().nullable.descriptor, isOptional = true)
        element("detachSurfaceTimeout", Double.serializer().nullable.descriptor, isOptional = true)
        element("disableAudioTracksWhileInBackground", Boolean.serializer().descriptor, isOptional = true)
        element("disableVideoTracksWhileInBackground", Boolean.serializer().descriptor, isOptional = true)
        // Contextual first, polymorphic as fallback: a serializer registered in the module for
        // LoadErrorFallbackConfig wins, otherwise the polymorphic serializer picks the concrete
        // subclass. The fallback is a nullable serializer cast to the non-null type the
        // constructor expects, and the outer nullable lets the element itself be null.
        element(
            "loadErrorFallbackConfig",
            ContextualSerializer(
                LoadErrorFallbackConfig::class,
                PolymorphicSerializer(LoadErrorFallbackConfig::class).nullable as KSerializer<LoadErrorFallbackConfig>,
                emptyArray(),
            ).nullable.descriptor,
            isOptional = true
        )
        element("reuseAdsLoaderAcrossImaAds", Boolean.serializer().descriptor, isOptional = true)
        // Polymorphic, so the data carries which BandwidthMeterType subclass it holds, and that
        // subclass has to be registered for polymorphism in the serializers module of the format.
        element("bandwidthMeterType", PolymorphicSerializer(BandwidthMeterType::class).descriptor, isOptional = true)
        element("attemptVideoFreezeRecovery", Boolean.serializer().descriptor, isOptional = true)
        element("parseSubtitlesDuringExtraction", Boolean.serializer().descriptor, isOptional = true)
        // Kept as a list, so order and duplicates survive a round trip; serialize compares it
        // against a fixed default list of 14 entries.
        element(
            "httpResponseTypesToPreprocess",
            ListSerializer(kotlinx.serialization.serializer<HttpRequestType>()).descriptor,
            isOptional = true
        )
        element("enableDrmLicenseRenewRetry", Boolean.serializer().descriptor, isOptional = true)
        element("constantBitrateSeekingEnabled", Boolean.serializer().descriptor, isOptional = true)
        element("enableHlsInterstitials", Boolean.serializer().descriptor, isOptional = true)
        // Last element, index 28. A new element would take index 29 and needs a branch in
        // serialize, plus a local, a sequential read, a when branch and a constructor argument in
        // deserialize.
        element("enableLiveEdgeDriftCorrectionForHlsInterstitials", Boolean.serializer().descriptor, isOptional = true)
    }

    /**
     * Opens one structure, then visits indices 0 to 28 in ascending order. Each element is written
     * only if shouldEncodeElementDefault is true for it or its value differs from the default
     * checked inline. When the format skips defaults, a config whose values all equal these inline
     * defaults produces an empty structure. When shouldEncodeElementDefault is true for every
     * index, all 29 elements are written. No element exists for retryPlaybackConfig, so that field
     * never reaches the output.
     */
    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        // The local shadows the parameter, so every call below goes to the composite encoder
        // returned by beginStructure, not to the outer Encoder.
        val encoder = encoder.beginStructure(descriptor = descriptor)
        // An element is written when the format asks for defaults or the value differs from its default.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 0) ||
            value.timeChangedInterval.compareTo(0.2) != 0
        ) {
            encoder.encodeDoubleElement(descriptor = descriptor, index = 0, value = value.timeChangedInterval)
        }
        // This flag defaults to true, so the test is inverted and only false is written when
        // defaults are skipped. The same holds at indices 9, 23 and 27; every other non-nullable
        // Boolean element defaults to false and is written only when true.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 1) ||
            !value.languagePropertyNormalization
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 1, value = value.languagePropertyNormalization)
        }
        // Nullable elements default to null here, so any non-null value is written. A null value
        // is written only when the format asks for defaults, and then as an explicit null.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 2) ||
            value.localDynamicDashWindowUpdateInterval != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = Double.serializer(),
                value = value.localDynamicDashWindowUpdateInterval,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 3) ||
            value.useFiletypeExtractorFallbackForHls
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 3, value = value.useFiletypeExtractorFallbackForHls)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 4) ||
            value.useDrmSessionForClearPeriods
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 4, value = value.useDrmSessionForClearPeriods)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 5) ||
            value.useDrmSessionForClearSources
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 5, value = value.useDrmSessionForClearSources)
        }
        // List equality is structural, so any non-empty list is written and an empty list is
        // skipped whatever its implementation.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 6) ||
            value.devicesThatRequireSurfaceWorkaround != emptyList<DeviceDescription>()
        ) {
            // The serializer built here has to match the one in the descriptor and in both decode
            // paths; if one changed alone, the descriptor would describe a shape the data does not
            // have.
            encoder.encodeSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
                value = value.devicesThatRequireSurfaceWorkaround,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 7) ||
            value.discardAdsWhileCasting
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 7, value = value.discardAdsWhileCasting)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 8) ||
            value.allowChunklessPreparationForHls
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 8, value = value.allowChunklessPreparationForHls)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 9) ||
            !value.allowChunklessPreparationForHlsStreamingAds
        ) {
            encoder.encodeBooleanElement(
                descriptor = descriptor,
                index = 9,
                value = value.allowChunklessPreparationForHlsStreamingAds,
            )
        }
        // The two buffer-level thresholds are independent nullable Doubles, so a config that sets
        // only one of them writes only that one.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 10) ||
            value.minForwardBufferLevelForQualityIncrease != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                serializer = Double.serializer(),
                value = value.minForwardBufferLevelForQualityIncrease,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 11) ||
            value.maxForwardBufferLevelForQualityDecrease != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                serializer = Double.serializer(),
                value = value.maxForwardBufferLevelForQualityDecrease,
            )
        }
        // A nullable Boolean has three states. Only null is the skipped default, so an explicit
        // false is still written and decodes back as false rather than null.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 12) ||
            value.enableMainContentDecodingDuringAds != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 12,
                serializer = Boolean.serializer(),
                value = value.enableMainContentDecodingDuringAds,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 13) ||
            value.assumeEmsgMetadataForHlsChunklessPreparations
        ) {
            encoder.encodeBooleanElement(
                descriptor = descriptor,
                index = 13,
                value = value.assumeEmsgMetadataForHlsChunklessPreparations,
            )
        }
        // Set equality ignores order, so any non-empty set is written and an empty set is skipped
        // whatever its iteration order or implementation.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 14) ||
            value.forceReuseVideoCodecReasons != emptySet<ForceReuseVideoCodecReason>()
        ) {
            encoder.encodeSerializableElement(
                descriptor = descriptor,
                index = 14,
                serializer = SetSerializer(kotlinx.serialization.serializer<ForceReuseVideoCodecReason>()),
                value = value.forceReuseVideoCodecReasons,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 15) ||
            value.releasePlayerTimeout != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 15,
                serializer = Double.serializer(),
                value = value.releasePlayerTimeout,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 16) ||
            value.detachSurfaceTimeout != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 16,
                serializer = Double.serializer(),
                value = value.detachSurfaceTimeout,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 17) ||
            value.disableAudioTracksWhileInBackground
        ) {
            encoder.encodeBooleanElement(
                descriptor = descriptor,
                index = 17,
                value = value.disableAudioTracksWhileInBackground,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 18) ||
            value.disableVideoTracksWhileInBackground
        ) {
            encoder.encodeBooleanElement(
                descriptor = descriptor,
                index = 18,
                value = value.disableVideoTracksWhileInBackground,
            )
        }
        // Written whenever a fallback config is present. The serializer resolves through a
        // contextual registration in the module first and through the polymorphic serializer
        // second, the same as in the descriptor.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 19) ||
            value.loadErrorFallbackConfig != null
        ) {
            encoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 19,
                serializer = ContextualSerializer(
                    LoadErrorFallbackConfig::class,
                    PolymorphicSerializer(LoadErrorFallbackConfig::class).nullable as KSerializer<LoadErrorFallbackConfig>,
                    emptyArray(),
                ),
                value = value.loadErrorFallbackConfig,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 20) ||
            value.reuseAdsLoaderAcrossImaAds
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 20, value = value.reuseAdsLoaderAcrossImaAds)
        }
        // The value is compared with a freshly built BandwidthMeterType.Default() through equals,
        // so whether it is skipped depends on how that type defines equality. When equals reports
        // a difference, the value is written with its polymorphic type information.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 21) ||
            value.bandwidthMeterType != BandwidthMeterType.Default()
        ) {
            encoder.encodeSerializableElement(
                descriptor = descriptor,
                index = 21,
                serializer = PolymorphicSerializer(BandwidthMeterType::class),
                value = value.bandwidthMeterType,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 22) ||
            value.attemptVideoFreezeRecovery
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 22, value = value.attemptVideoFreezeRecovery)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 23) ||
            !value.parseSubtitlesDuringExtraction
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 23, value = value.parseSubtitlesDuringExtraction)
        }
        // This comparison uses List equality, so it is order-sensitive: the same 14 types in
        // another order, or with one repeated, count as non-default and are written. This literal
        // must stay identical to the fallback at the end of deserialize, or a skipped list would
        // decode to something other than what was skipped.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 24) ||
            value.httpResponseTypesToPreprocess != listOf(
                HttpRequestType.ManifestDash,
                HttpRequestType.ManifestHlsMaster,
                HttpRequestType.ManifestHlsVariant,
                HttpRequestType.ManifestSmooth,
                HttpRequestType.MediaAudio,
                HttpRequestType.MediaVideo,
                HttpRequestType.MediaSubtitles,
                HttpRequestType.MediaThumbnails,
                HttpRequestType.DrmLicenseWidevine,
                HttpRequestType.DrmLicenseNagraConnect,
                HttpRequestType.DrmLicensePlayReady,
                HttpRequestType.KeyHlsAes,
                HttpRequestType.HlsInterstitialsAssetList,
                HttpRequestType.Unknown
            )
        ) {
            // Written with the list serializer for HttpRequestType, found by reified type just as
            // in the descriptor.
            encoder.encodeSerializableElement(
                descriptor = descriptor,
                index = 24,
                serializer = ListSerializer(kotlinx.serialization.serializer<HttpRequestType>()),
                value = value.httpResponseTypesToPreprocess,
            )
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 25) ||
            value.enableDrmLicenseRenewRetry
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 25, value = value.enableDrmLicenseRenewRetry)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 26) ||
            value.constantBitrateSeekingEnabled
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 26, value = value.constantBitrateSeekingEnabled)
        }
        // Defaults to true, so like index 1 it is written only when false or when defaults are
        // requested.
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 27) ||
            !value.enableHlsInterstitials
        ) {
            encoder.encodeBooleanElement(descriptor = descriptor, index = 27, value = value.enableHlsInterstitials)
        }
        if (encoder.shouldEncodeElementDefault(descriptor = descriptor, index = 28) ||
            value.enableLiveEdgeDriftCorrectionForHlsInterstitials
        ) {
            encoder.encodeBooleanElement(
                descriptor = descriptor,
                index = 28,
                value = value.enableLiveEdgeDriftCorrectionForHlsInterstitials,
            )
        }
        // Closes the structure opened at the start; the format needs this call to finish the
        // object, for example a JSON encoder writes the closing brace here.
        encoder.endStructure(descriptor = descriptor)
    }

    /**
     * Returns whatever action the retry context already proposes. The lambda built at the end of
     * deserialize calls this, so a decoded config never chooses an action of its own.
     */
    private fun resolveRetryAction(it: RetryPlaybackContext): RetryPlaybackAction = it.suggestedAction

    /**
     * Reads the structure in one of two modes chosen by the decoder and collects each element in a
     * local that starts at its default. TweaksConfig is built from these locals only after the
     * structure is closed. Elements absent from the input keep their starting value. The list, set
     * and polymorphic fields fall back to fixed defaults if they were never decoded. An index
     * outside 0 to 28, other than DECODE_DONE, stops decoding with UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): TweaksConfig {
        // Shadows the parameter with the composite decoder, which does all reading of the 29
        // elements until endStructure.
        val decoder = decoder.beginStructure(descriptor = descriptor)
        // These starting values repeat the defaults serialize compares against, so an element
        // skipped on encode decodes back to the same value. Changing a default on one side only
        // breaks that round trip: a start of 0.5 here would turn a skipped 0.2 into 0.5.
        var timeChangedInterval: Double = 0.2
        var languagePropertyNormalization: Boolean = true
        var localDynamicDashWindowUpdateInterval: Double? = null
        var useFiletypeExtractorFallbackForHls: Boolean = false
        var useDrmSessionForClearPeriods: Boolean = false
        var useDrmSessionForClearSources: Boolean = false
        // Stays null until decoded, so the first decode gets no previous value; the default is applied at the end.
        var devicesThatRequireSurfaceWorkaround: List<DeviceDescription>? = null
        var discardAdsWhileCasting: Boolean = false
        var allowChunklessPreparationForHls: Boolean = false
        var allowChunklessPreparationForHlsStreamingAds: Boolean = true
        var minForwardBufferLevelForQualityIncrease: Double? = null
        var maxForwardBufferLevelForQualityDecrease: Double? = null
        var enableMainContentDecodingDuringAds: Boolean? = null
        var assumeEmsgMetadataForHlsChunklessPreparations: Boolean = false
        var forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>? = null
        var releasePlayerTimeout: Double? = null
        var detachSurfaceTimeout: Double? = null
        var disableAudioTracksWhileInBackground: Boolean = false
        var disableVideoTracksWhileInBackground: Boolean = false
        var loadErrorFallbackConfig: LoadErrorFallbackConfig? = null
        var reuseAdsLoaderAcrossImaAds: Boolean = false
        // Unlike the nullable Double fields above, a null here never reaches TweaksConfig; it is
        // replaced by BandwidthMeterType.Default() when the result is built.
        var bandwidthMeterType: BandwidthMeterType? = null
        var attemptVideoFreezeRecovery: Boolean = false
        var parseSubtitlesDuringExtraction: Boolean = true
        var httpResponseTypesToPreprocess: List<HttpRequestType>? = null
        var enableDrmLicenseRenewRetry: Boolean = false
        var constantBitrateSeekingEnabled: Boolean = false
        var enableHlsInterstitials: Boolean = true
        var enableLiveEdgeDriftCorrectionForHlsInterstitials: Boolean = false
        // decodeSequentially returning true means the format supplies the elements strictly in
        // descriptor order. In that case each element is read once by its index, with no loop and
        // no lookup of element indices. Formats that return false go through the index loop in the
        // else branch.
        if (decoder.decodeSequentially()) {

            timeChangedInterval = decoder.decodeDoubleElement(descriptor = descriptor, index = 0)
            languagePropertyNormalization = decoder.decodeBooleanElement(descriptor = descriptor, index = 1)
            // previousValue is null because each element is read exactly once in this mode, so
            // there is nothing to merge with.
            localDynamicDashWindowUpdateInterval = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = Double.serializer(),
                previousValue = null,
            )
            useFiletypeExtractorFallbackForHls = decoder.decodeBooleanElement(descriptor = descriptor, index = 3)
            useDrmSessionForClearPeriods = decoder.decodeBooleanElement(descriptor = descriptor, index = 4)
            useDrmSessionForClearSources = decoder.decodeBooleanElement(descriptor = descriptor, index = 5)
            // A non-null list is always assigned here, so the empty-list fallback at the end only
            // matters in loop mode.
            devicesThatRequireSurfaceWorkaround = decoder.decodeSerializableElement(
                descriptor = descriptor,
                index = 6,
                deserializer = ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
                previousValue = null,
            )
            discardAdsWhileCasting = decoder.decodeBooleanElement(descriptor = descriptor, index = 7)
            allowChunklessPreparationForHls = decoder.decodeBooleanElement(descriptor = descriptor, index = 8)
            allowChunklessPreparationForHlsStreamingAds = decoder.decodeBooleanElement(descriptor = descriptor, index = 9)
            minForwardBufferLevelForQualityIncrease = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                deserializer = Double.serializer(),
                previousValue = null,
            )
            maxForwardBufferLevelForQualityDecrease = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                deserializer = Double.serializer(),
                previousValue = null,
            )
            enableMainContentDecodingDuringAds = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 12,
                deserializer = Boolean.serializer(),
                previousValue = null,
            )
            assumeEmsgMetadataForHlsChunklessPreparations = decoder.decodeBooleanElement(descriptor = descriptor, index = 13)
            forceReuseVideoCodecReasons = decoder.decodeSerializableElement(
                descriptor = descriptor,
                index = 14,
                deserializer = SetSerializer(kotlinx.serialization.serializer<ForceReuseVideoCodecReason>()),
                previousValue = null,
            )
            releasePlayerTimeout = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 15,
                deserializer = Double.serializer(),
                previousValue = null,
            )
            detachSurfaceTimeout = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 16,
                deserializer = Double.serializer(),
                previousValue = null,
            )
            disableAudioTracksWhileInBackground = decoder.decodeBooleanElement(descriptor = descriptor, index = 17)
            disableVideoTracksWhileInBackground = decoder.decodeBooleanElement(descriptor = descriptor, index = 18)
            // In this mode a null comes from the data itself, since every element is read and none
            // can be missing.
            loadErrorFallbackConfig = decoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 19,
                deserializer = ContextualSerializer(
                    LoadErrorFallbackConfig::class,
                    PolymorphicSerializer(LoadErrorFallbackConfig::class).nullable as KSerializer<LoadErrorFallbackConfig>,
                    emptyArray(),
                ),
                previousValue = null,
            )
            reuseAdsLoaderAcrossImaAds = decoder.decodeBooleanElement(descriptor = descriptor, index = 20)
            // Read through the polymorphic serializer. The subclass is named by the data, so a
            // subclass that is not registered in the module fails here.
            bandwidthMeterType = decoder.decodeSerializableElement(
                descriptor = descriptor,
                index = 21,
                deserializer = PolymorphicSerializer(BandwidthMeterType::class),
                previousValue = null,
            )
            attemptVideoFreezeRecovery = decoder.decodeBooleanElement(descriptor = descriptor, index = 22)
            parseSubtitlesDuringExtraction = decoder.decodeBooleanElement(descriptor = descriptor, index = 23)
            httpResponseTypesToPreprocess = decoder.decodeSerializableElement(
                descriptor = descriptor,
                index = 24,
                deserializer = ListSerializer(kotlinx.serialization.serializer<HttpRequestType>()),
                previousValue = null,
            )
            enableDrmLicenseRenewRetry = decoder.decodeBooleanElement(descriptor = descriptor, index = 25)
            constantBitrateSeekingEnabled = decoder.decodeBooleanElement(descriptor = descriptor, index = 26)
            enableHlsInterstitials = decoder.decodeBooleanElement(descriptor = descriptor, index = 27)
            enableLiveEdgeDriftCorrectionForHlsInterstitials = decoder.decodeBooleanElement(descriptor = descriptor, index = 28)
        } else {
            // Loop mode: the decoder reports which element comes next, in any order. Each reported
            // index is decoded into its local, so a later occurrence of the same index overwrites
            // or merges with the earlier one.
            decodeLoop@ while (true) {
                // Indices come from the descriptor, so an input name maps to the number of its
                // element. Any index the when below does not list, other than DECODE_DONE, ends in
                // UnknownFieldException.
                val index = decoder.decodeElementIndex(descriptor = descriptor)
                when (index) {
                    0 -> {
                        timeChangedInterval = decoder.decodeDoubleElement(descriptor = descriptor, index = 0)
                    }
                    1 -> {
                        languagePropertyNormalization = decoder.decodeBooleanElement(descriptor = descriptor, index = 1)
                    }
                    2 -> {
                        // The current local is passed as previousValue, so a format can merge a
                        // repeated element with what was already read. On the first occurrence it
                        // is the starting default.
                        localDynamicDashWindowUpdateInterval = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = Double.serializer(),
                            previousValue = localDynamicDashWindowUpdateInterval,
                        )
                    }
                    3 -> {
                        useFiletypeExtractorFallbackForHls = decoder.decodeBooleanElement(descriptor = descriptor, index = 3)
                    }
                    4 -> {
                        useDrmSessionForClearPeriods = decoder.decodeBooleanElement(descriptor = descriptor, index = 4)
                    }
                    5 -> {
                        useDrmSessionForClearSources = decoder.decodeBooleanElement(descriptor = descriptor, index = 5)
                    }
                    6 -> {
                        // On a repeated index the earlier list is handed to the list deserializer,
                        // which may extend it rather than replace it depending on the format.
                        devicesThatRequireSurfaceWorkaround = decoder.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 6,
                            deserializer = ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
                            previousValue = devicesThatRequireSurfaceWorkaround,
                        )
                    }
                    7 -> {
                        discardAdsWhileCasting = decoder.decodeBooleanElement(descriptor = descriptor, index = 7)
                    }
                    8 -> {
                        allowChunklessPreparationForHls = decoder.decodeBooleanElement(descriptor = descriptor, index = 8)
                    }
                    9 -> {
                        allowChunklessPreparationForHlsStreamingAds = decoder.decodeBooleanElement(descriptor = descriptor, index = 9)
                    }
                    10 -> {
                        minForwardBufferLevelForQualityIncrease = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 10,
                            deserializer = Double.serializer(),
                            previousValue = minForwardBufferLevelForQualityIncrease,
                        )
                    }
                    11 -> {
                        maxForwardBufferLevelForQualityDecrease = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 11,
                            deserializer = Double.serializer(),
                            previousValue = maxForwardBufferLevelForQualityDecrease,
                        )
                    }
                    12 -> {
                        enableMainContentDecodingDuringAds = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 12,
                            deserializer = Boolean.serializer(),
                            previousValue = enableMainContentDecodingDuringAds,
                        )
                    }
                    13 -> {
                        assumeEmsgMetadataForHlsChunklessPreparations = decoder.decodeBooleanElement(descriptor = descriptor, index = 13)
                    }
                    14 -> {
                        forceReuseVideoCodecReasons = decoder.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 14,
                            deserializer = SetSerializer(kotlinx.serialization.serializer<ForceReuseVideoCodecReason>()),
                            previousValue = forceReuseVideoCodecReasons,
                        )
                    }
                    15 -> {
                        releasePlayerTimeout = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 15,
                            deserializer = Double.serializer(),
                            previousValue = releasePlayerTimeout,
                        )
                    }
                    16 -> {
                        detachSurfaceTimeout = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 16,
                            deserializer = Double.serializer(),
                            previousValue = detachSurfaceTimeout,
                        )
                    }
                    17 -> {
                        disableAudioTracksWhileInBackground = decoder.decodeBooleanElement(descriptor = descriptor, index = 17)
                    }
                    18 -> {
                        disableVideoTracksWhileInBackground = decoder.decodeBooleanElement(descriptor = descriptor, index = 18)
                    }
                    19 -> {
                        loadErrorFallbackConfig = decoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 19,
                            deserializer = ContextualSerializer(
                                LoadErrorFallbackConfig::class,
                                PolymorphicSerializer(LoadErrorFallbackConfig::class).nullable as KSerializer<LoadErrorFallbackConfig>,
                                emptyArray(),
                            ),
                            previousValue = loadErrorFallbackConfig,
                        )
                    }
                    20 -> {
                        reuseAdsLoaderAcrossImaAds = decoder.decodeBooleanElement(descriptor = descriptor, index = 20)
                    }
                    21 -> {
                        // A repeated index reads the whole polymorphic value again, with the
                        // earlier value passed as previousValue.
                        bandwidthMeterType = decoder.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 21,
                            deserializer = PolymorphicSerializer(BandwidthMeterType::class),
                            previousValue = bandwidthMeterType,
                        )
                    }
                    22 -> {
                        attemptVideoFreezeRecovery = decoder.decodeBooleanElement(descriptor = descriptor, index = 22)
                    }
                    23 -> {
                        parseSubtitlesDuringExtraction = decoder.decodeBooleanElement(descriptor = descriptor, index = 23)
                    }
                    24 -> {
                        httpResponseTypesToPreprocess = decoder.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 24,
                            deserializer = ListSerializer(kotlinx.serialization.serializer<HttpRequestType>()),
                            previousValue = httpResponseTypesToPreprocess,
                        )
                    }
                    25 -> {
                        enableDrmLicenseRenewRetry = decoder.decodeBooleanElement(descriptor = descriptor, index = 25)
                    }
                    26 -> {
                        constantBitrateSeekingEnabled = decoder.decodeBooleanElement(descriptor = descriptor, index = 26)
                    }
                    27 -> {
                        enableHlsInterstitials = decoder.decodeBooleanElement(descriptor = descriptor, index = 27)
                    }
                    28 -> {
                        enableLiveEdgeDriftCorrectionForHlsInterstitials = decoder.decodeBooleanElement(descriptor = descriptor, index = 28)
                    }
                    // DECODE_DONE ends the loop. Any other unlisted index, such as an unknown-name
                    // marker from the decoder, throws UnknownFieldException carrying that index.
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure before the result is built so the decoder can consume the end of
        // the object; nothing after this reads from the decoder.
        decoder.endStructure(descriptor = descriptor)
        // The retry playback config is not serialized; the decoded config always follows the suggested action.
        var __retryplaybackconfigvalue: RetryPlaybackConfig = RetryPlaybackConfig(
            { it -> resolveRetryAction(it = it) },
        )
        // List, set and polymorphic locals that are still null here never appeared in the input
        // and take their defaults. The nullable Double, Boolean and fallback-config locals are
        // passed as they are, so a missing element and an explicit null both give null. Every
        // other argument is either the decoded value or its starting default.
        return TweaksConfig(
            timeChangedInterval = timeChangedInterval,
            languagePropertyNormalization = languagePropertyNormalization,
            localDynamicDashWindowUpdateInterval = localDynamicDashWindowUpdateInterval,
            useFiletypeExtractorFallbackForHls = useFiletypeExtractorFallbackForHls,
            useDrmSessionForClearPeriods = useDrmSessionForClearPeriods,
            useDrmSessionForClearSources = useDrmSessionForClearSources,
            devicesThatRequireSurfaceWorkaround = devicesThatRequireSurfaceWorkaround ?: emptyList(),
            discardAdsWhileCasting = discardAdsWhileCasting,
            allowChunklessPreparationForHls = allowChunklessPreparationForHls,
            allowChunklessPreparationForHlsStreamingAds = allowChunklessPreparationForHlsStreamingAds,
            minForwardBufferLevelForQualityIncrease = minForwardBufferLevelForQualityIncrease,
            maxForwardBufferLevelForQualityDecrease = maxForwardBufferLevelForQualityDecrease,
            enableMainContentDecodingDuringAds = enableMainContentDecodingDuringAds,
            assumeEmsgMetadataForHlsChunklessPreparations = assumeEmsgMetadataForHlsChunklessPreparations,
            forceReuseVideoCodecReasons = forceReuseVideoCodecReasons ?: emptySet(),
            releasePlayerTimeout = releasePlayerTimeout,
            detachSurfaceTimeout = detachSurfaceTimeout,
            disableAudioTracksWhileInBackground = disableAudioTracksWhileInBackground,
            disableVideoTracksWhileInBackground = disableVideoTracksWhileInBackground,
            loadErrorFallbackConfig = loadErrorFallbackConfig,
            reuseAdsLoaderAcrossImaAds = reuseAdsLoaderAcrossImaAds,
            bandwidthMeterType = bandwidthMeterType ?: BandwidthMeterType.Default(),
            attemptVideoFreezeRecovery = attemptVideoFreezeRecovery,
            parseSubtitlesDuringExtraction = parseSubtitlesDuringExtraction,
            httpResponseTypesToPreprocess = httpResponseTypesToPreprocess ?: listOf(
                HttpRequestType.ManifestDash,
                HttpRequestType.ManifestHlsMaster,
                HttpRequestType.ManifestHlsVariant,
                HttpRequestType.ManifestSmooth,
                HttpRequestType.MediaAudio,
                HttpRequestType.MediaVideo,
                HttpRequestType.MediaSubtitles,
                HttpRequestType.MediaThumbnails,
                HttpRequestType.DrmLicenseWidevine,
                HttpRequestType.DrmLicenseNagraConnect,
                HttpRequestType.DrmLicensePlayReady,
                HttpRequestType.KeyHlsAes,
                HttpRequestType.HlsInterstitialsAssetList,
                HttpRequestType.Unknown
            ),
            retryPlaybackConfig = __retryplaybackconfigvalue,
            enableDrmLicenseRenewRetry = enableDrmLicenseRenewRetry,
            constantBitrateSeekingEnabled = constantBitrateSeekingEnabled,
            enableHlsInterstitials = enableHlsInterstitials,
            enableLiveEdgeDriftCorrectionForHlsInterstitials = enableLiveEdgeDriftCorrectionForHlsInterstitials,
        )
    }
}
