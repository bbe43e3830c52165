/*
 * Source configs and offline source configs are written through surrogates that keep their plain
 * data, and the surrogates' default values let fields missing from the JSON read back as defaults.
 * A DRM config is stored by its system UUID as a string and rebuilt on read as a Widevine,
 * PlayReady or Nagra Connect config; any other UUID fails with a SerializationException. Offline
 * configs keep their files as path strings and turn them back into File objects.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.PlayReadyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import java.io.File
import java.util.UUID

/**
 * A source config's data. The network and labeling configs hold engines and app callbacks, and
 * the DRM config's callbacks are the app's too: they are not part of the serialized form, and
 * read back as their defaults.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogate")
internal data class SourceConfigSurrogate(
    val url: String,
    val type: SourceType,
    val posterSource: String? = null,
    val isPosterPersistent: Boolean = false,
    val options: SourceOptions = SourceOptions(),
    val drmConfig: DrmConfigSurrogate? = null,
    val liveConfig: SourceLiveConfig? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val videoCodecPriority: List<String> = emptyList(),
    val audioCodecPriority: List<String> = emptyList(),
    val adaptationConfig: SourceAdaptationConfig = SourceAdaptationConfig(),
    val vrConfig: VrConfig = VrConfig(),
    val title: String? = null,
    val description: String? = null,
)

/**
 * A DRM config, told apart by its system's UUID.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigSurrogate")
internal data class DrmConfigSurrogate(
    val uuid: String,
    val licenseUrl: String?,
    val httpHeaders: Map<String, String>? = null,
    val shouldKeepDrmSessionsAlive: Boolean = false,
    val isLicenseRenewable: Boolean = true,
    val immediateLicenseRequest: Boolean = false,
    val operatorVault: String? = null,
)

/**
 * The offline DRM id is kept as raw bytes, and the track state file may be absent.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal data class OfflineSourceConfigSurrogate(
    val url: String,
    val type: SourceType,
    val cacheDirectory: String,
    val drmId: ByteArray? = null,
    val trackStateFile: String? = null,
    val isRestrictToOffline: Boolean = true,
)

/**
 * Both directions go through the private extension functions further down.
 */
internal object SourceConfigSerializer : SurrogateSerializer<SourceConfig, SourceConfigSurrogate>(
    SourceConfigSurrogate.serializer(),
    { it.toSurrogate() },
    { it.toSourceConfig() },
)

internal object OfflineSourceConfigSerializer : SurrogateSerializer<OfflineSourceConfig, OfflineSourceConfigSurrogate>(
    OfflineSourceConfigSurrogate.serializer(),
    {
        // File.path gives the path as the File was created with it, so a relative path is written
        // as a relative path.
        OfflineSourceConfigSurrogate(
            it.url,
            it.type,
            it.cacheDirectory.path,
            it.drmId,
            it.trackStateFile?.path,
            it.isRestrictToOffline,
        )
    },
    {
        // A null track state path reads back as no file, rather than as a File with an empty path.
        OfflineSourceConfig(
            url = it.url,
            type = it.type,
            cacheDirectory = File(it.cacheDirectory),
            drmId = it.drmId,
            trackStateFile = it.trackStateFile?.let(::File),
            isRestrictToOffline = it.isRestrictToOffline,
        )
    },
)

/**
 * Fields are copied one for one; only the DRM config passes through its own surrogate.
 */
private fun SourceConfig.toSurrogate() = SourceConfigSurrogate(
    url = url,
    type = type,
    posterSource = posterSource,
    isPosterPersistent = isPosterPersistent,
    options = options,
    drmConfig = drmConfig?.toSurrogate(),
    liveConfig = liveConfig,
    subtitleTracks = subtitleTracks,
    videoCodecPriority = videoCodecPriority,
    audioCodecPriority = audioCodecPriority,
    adaptationConfig = adaptationConfig,
    vrConfig = vrConfig,
    title = title,
    description = description,
)

private fun SourceConfigSurrogate.toSourceConfig() = SourceConfig(
    url = url,
    type = type,
    posterSource = posterSource,
    isPosterPersistent = isPosterPersistent,
    options = options,
    drmConfig = drmConfig?.toDrmConfig(),
    liveConfig = liveConfig,
    subtitleTracks = subtitleTracks,
    videoCodecPriority = videoCodecPriority,
    audioCodecPriority = audioCodecPriority,
    adaptationConfig = adaptationConfig,
    vrConfig = vrConfig,
    title = title,
    description = description,
)

/**
 * The operator vault is filled only for a NagraConnectConfig and is null for every other DRM
 * config.
 */
private fun DrmConfig.toSurrogate() = DrmConfigSurrogate(
    uuid = uuid.toString(),
    licenseUrl = licenseUrl,
    httpHeaders = httpHeaders,
    shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive,
    isLicenseRenewable = isLicenseRenewable,
    immediateLicenseRequest = immediateLicenseRequest,
    operatorVault = (this as? NagraConnectConfig)?.operatorVault,
)

private fun DrmConfigSurrogate.toDrmConfig(): DrmConfig {
    // A UUID string that is not well formed makes UUID.fromString throw IllegalArgumentException
    // before any config is chosen.
    val drmConfig = when (UUID.fromString(uuid)) {
        // Widevine and PlayReady configs are built even with a null licence URL; only Nagra
        // Connect requires both the URL and the vault.
        WidevineConfig.UUID -> WidevineConfig(licenseUrl, httpHeaders = httpHeaders)
        PlayReadyConfig.UUID -> PlayReadyConfig(licenseUrl, httpHeaders = httpHeaders)
        NagraConnectConfig.UUID -> NagraConnectConfig(
            licenseUrl ?: throw SerializationException("A Nagra Connect config needs a licence URL"),
            operatorVault ?: throw SerializationException("A Nagra Connect config needs an operator vault"),
            httpHeaders = httpHeaders,
        )
        else -> throw SerializationException("Unknown DRM system $uuid")
    }
    // The three flags are set after construction, since the constructors called above take only
    // the URL, headers and vault. The this@toDrmConfig labels read the surrogate's values rather
    // than the new config's own properties of the same names.
    return drmConfig.apply {
        shouldKeepDrmSessionsAlive = this@toDrmConfig.shouldKeepDrmSessionsAlive
        isLicenseRenewable = this@toDrmConfig.isLicenseRenewable
        immediateLicenseRequest = this@toDrmConfig.immediateLicenseRequest
    }
}
