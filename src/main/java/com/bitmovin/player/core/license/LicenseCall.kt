package com.bitmovin.player.core.license

import com.bitmovin.player.core.source.LicenseKey
import com.bitmovin.player.core.source2.ConfigService
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.net.HttpURLConnection
import java.net.URL

@Serializable
internal data class LicenseRequest(
    val key: String,
    val domain: String,
    val version: String,
    val platform: String,
)

@Serializable
internal data class LicenseAnalytics(val key: String? = null)

/**
 * The licensing server's answer: the licence is granted only with status "granted".
 */
@Serializable
internal data class LicenseResponse(
    val status: String,
    val message: String? = null,
    val analytics: LicenseAnalytics? = null,
) {
    val isGranted: Boolean
        get() = status == "granted"
}

private val json = Json { ignoreUnknownKeys = true }

/**
 * Posts the licence key to the licensing URL of [configService] and reads the server's answer; an
 * answer that is no licence response counts as a refusal with its HTTP status. Blocks the calling
 * thread.
 */
internal fun callLicensingServer(licenseKey: LicenseKey, configService: ConfigService): LicenseResponse {
    val request = LicenseRequest(
        licenseKey.key,
        configService.getPackageName(),
        configService.getSdkVersion(),
        configService.getPlatformName(),
    )
    val connection = URL(configService.getLicensingUrl()).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = configService.getLicenseTimeoutMs()
        connection.readTimeout = configService.getLicenseTimeoutMs()
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.encodeToString(request).toByteArray()) }
        val code = connection.responseCode
        val body = (if (code < 400) connection.inputStream else connection.errorStream)
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            .orEmpty()
        val response = runCatching { json.decodeFromString<LicenseResponse>(body) }.getOrNull()
        return if (code == HttpURLConnection.HTTP_OK && response != null) {
            response
        } else {
            LicenseResponse("denied", response?.message ?: "The licensing server answered with HTTP $code")
        }
    } finally {
        connection.disconnect()
    }
}
