package com.bitmovin.player.core.timeline

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Periodically re-applies the target latency of [LiveSynchronizer] through [LiveOffsetTranslator]
 * while there is no time shift.
 *
 * Only runs if live edge drift correction for HLS interstitials is enabled in the tweaks config.
 */
internal class TargetLatencyHolder(
    coroutineScope: CoroutineScopeProvider,
    playerConfig: PlayerConfig,
    private val timeService: LiveSynchronizer,
    private val liveOffsetTranslator: LiveOffsetTranslator,
) : Disposable {
    private val scope = coroutineScope.createMainScope("TargetLatencyHolder")

    init {
        if (playerConfig.tweaksConfig.enableLiveEdgeDriftCorrectionForHlsInterstitials) {
            // With the tweak disabled no loop runs, and dispose only cancels an idle scope.
            scope.launch { adjustLatencyLoop() }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun CoroutineScope.adjustLatencyLoop() {
        while (isActive) {
            // Only synced while the time shift is exactly zero; any time shift leaves the
            // translator untouched.
            if (timeService.getTimeShift() == 0.0) {
                liveOffsetTranslator.updateLatency(timeService.getTargetLatency())
            }
            // Repeats once per second until dispose cancels the scope.
            delay(1000L)
        }
    }
}
