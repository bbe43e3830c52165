package com.bitmovin.player.core.drm

import android.net.Uri
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.exoplayer.drm.DefaultDrmSessionManager
import com.bitmovin.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.media3.exoplayer.drm.ExoMediaDrm
import com.bitmovin.media3.exoplayer.drm.MediaDrmCallback
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.PlayReadyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.deficiency.AdSource
import com.bitmovin.player.core.deficiency.EventListener
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.http.DataSourceFactoryCreator
import com.bitmovin.player.core.http.TrackingHttpDataSource
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Makes the DRM session managers of DRM configs and keeps them in the registry, one for each
 * config, so that a source and a prefetch of the same config share it. A session manager's
 * licence requests go to the config's licence URL through the player's network stack.
 * drmConfig is that of the source this provider serves, if any.
 */
internal class DrmSessionManagerProvider(
    private val registry: DrmSessionManagerRegistry,
    private val dataSourceFactoryCreator: DataSourceFactoryCreator,
    private val drmConfig: DrmConfig? = null,
) {
    /**
     * The session manager already made for the source's DRM config.
     */
    fun getDrmSessionManager(): DrmSessionManager? = drmConfig?.let { registry.getDrmSessionManager(it) }

    /**
     * The config's session manager, made now unless there is one. Licence requests are reported
     * to trackingCallback, warnings of the network to warningListener, and failed licence
     * requests to messageCallback.
     */
    fun acquireDrmSessionManager(
        drmConfig: DrmConfig,
        trackingCallback: TrackingHttpDataSource.TrackingCallback,
        warningListener: EventListener,
        messageCallback: (String) -> Unit,
        networkEngine: NetworkEngine,
    ): DrmSessionManager {
        registry.getDrmSessionManager(drmConfig)?.let { return it }

        val dataSourceFactory = dataSourceFactoryCreator.createDataSourceFactory(
            licenseRequestType(drmConfig.uuid),
            networkEngine,
            WarningCallback { _, message -> warningListener.onWarning(AdSource.General, message) },
            trackingCallback,
        )
        val callback = MediaDrmCallback { _, request ->
            try {
                requestLicense(drmConfig, request, dataSourceFactory.createDataSource())
            } catch (e: Exception) {
                messageCallback("DRM license request to ${drmConfig.licenseUrl} failed: $e")
                throw e
            }
        }
        val drmSessionManager = TrackingDrmSessionManager(
            DefaultDrmSessionManager.Builder().setUuid(drmConfig.uuid).build(callback),
        )
        registry.registerDrmSessionManager(drmConfig, drmSessionManager)
        return drmSessionManager
    }

    /**
     * Posts the key message, as the config's message callback prepares it, to the licence URL
     * with the config's headers, and gives the response as the licence callback prepares it.
     */
    private fun requestLicense(
        drmConfig: DrmConfig,
        request: ExoMediaDrm.KeyRequest,
        dataSource: DataSource,
    ): ByteArray {
        val url = drmConfig.licenseUrl ?: request.licenseServerUrl
        val body = drmConfig.prepareMessageCallback?.prepareMessage(request.data) ?: request.data
        val dataSpec = DataSpec(Uri.parse(url)).buildUpon()
            .setHttpMethod(DataSpec.HTTP_METHOD_POST)
            .setHttpBody(body)
            .setHttpRequestHeaders(drmConfig.httpHeaders.orEmpty())
            .build()
        val response = ByteArrayOutputStream()
        try {
            dataSource.open(dataSpec)
            val buffer = ByteArray(4096)
            while (true) {
                val read = dataSource.read(buffer, 0, buffer.size)
                if (read < 0) break
                response.write(buffer, 0, read)
            }
        } finally {
            dataSource.close()
        }
        return drmConfig.prepareLicenseCallback?.prepareLicense(response.toByteArray()) ?: response.toByteArray()
    }

    private fun licenseRequestType(uuid: UUID) = when (uuid) {
        WidevineConfig.UUID -> HttpRequestType.DrmLicenseWidevine
        PlayReadyConfig.UUID -> HttpRequestType.DrmLicensePlayReady
        NagraConnectConfig.UUID -> HttpRequestType.DrmLicenseNagraConnect
        else -> HttpRequestType.Unknown
    }
}

private val DrmConfig.prepareMessageCallback
    get() = when (this) {
        is WidevineConfig -> prepareMessageCallback
        is PlayReadyConfig -> prepareMessageCallback
        is NagraConnectConfig -> prepareMessageCallback
        else -> null
    }

private val DrmConfig.prepareLicenseCallback
    get() = when (this) {
        is WidevineConfig -> prepareLicenseCallback
        is PlayReadyConfig -> prepareLicenseCallback
        is NagraConnectConfig -> prepareLicenseCallback
        else -> null
    }

/**
 * Configs with the same scheme, licence URL and headers share a session manager.
 */
internal fun createDrmConfigKey(drmConfig: DrmConfig): Any =
    listOf(drmConfig.uuid, drmConfig.licenseUrl, drmConfig.httpHeaders)
