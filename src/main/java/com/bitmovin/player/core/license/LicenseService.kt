package com.bitmovin.player.core.license

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.base.internal.util.createIoScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.lifecycle.DisposableService
import com.bitmovin.player.core.source.LicenseKey
import com.bitmovin.player.core.source2.ConfigService
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The licence check of a loaded playlist: the player's licence key is sent to the licensing
 * server at once. A granted licence is announced with LicenseValidated; a refusal, or a server
 * that cannot be reached, is reported as LicenseAuthenticationFailed, on which the player unloads.
 */
internal class LicenseService(
    scopeProvider: CoroutineScopeProvider,
    private val eventEmitter: EventEmitter2,
    private val licenseKey: LicenseKey,
    private val configService: ConfigService,
) : DisposableService {
    private val ioScope = scopeProvider.createIoScope("LicenseService")
    private val mainScope = scopeProvider.createMainScope("LicenseService")

    init {
        ioScope.launch {
            val response = try {
                callLicensingServer(licenseKey, configService)
            } catch (e: IOException) {
                LicenseResponse("denied", "The licensing server could not be reached: ${e.message}")
            }
            withContext(mainScope.coroutineContext) { onResponse(response) }
        }
    }

    private fun onResponse(response: LicenseResponse) {
        if (response.isGranted) {
            eventEmitter.emit(PlayerEvent.LicenseValidated(response.analytics?.let { AnalyticsLicenseData(it.key) }))
            return
        }
        eventEmitter.emit(
            PlayerEvent.Error(
                PlayerErrorCode.LicenseAuthenticationFailed,
                response.message ?: "The player's licence was refused",
            ),
        )
    }

    override fun dispose() {
        ioScope.cancel()
        mainScope.cancel()
    }
}
