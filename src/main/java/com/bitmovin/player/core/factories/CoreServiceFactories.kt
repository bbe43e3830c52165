/*
 * Creates core services: a coroutine root scope, a RootScope that wraps it, and the bandwidth
 * meter chosen by the player's tweaks configuration. createTimeService takes the scope that
 * createRootScope returns, so the root scope has to exist first.
 */
package com.bitmovin.player.core.factories

import android.content.Context
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter
import com.bitmovin.player.core.http.BandwidthMeters.createDefaultBandwidthMeter
import com.bitmovin.player.core.http.BandwidthMeters.createExperimentalBandwidthMeter
import com.bitmovin.player.core.scope.RootScope
import com.bitmovin.player.core.scope.RootScopeImpl

internal abstract class CoreServiceFactories {
    companion object {

        fun createRootScope(): BitmovinCoroutineScope =
            BitmovinCoroutineScope.create()

        /**
         * The RootScopeImpl wraps the given coroutine scope and does not create its own.
         */
        fun createTimeService(rootScope: BitmovinCoroutineScope): RootScope =
            RootScopeImpl(rootScope)

        /**
         * The when has no else branch, so the compiler requires these two cases to cover
         * BandwidthMeterType. Both pass the context and the initial bandwidth estimate override,
         * but Default passes only its weight limit, while Experimental passes the whole type
         * object.
         */
        fun createBandwidthMeter(context: Context, playerConfig: PlayerConfig): TransferTrackingBandwidthMeter =
            when (val type = playerConfig.tweaksConfig.bandwidthMeterType) {
                is BandwidthMeterType.Default ->
                    createDefaultBandwidthMeter(
                        context,
                        playerConfig.adaptationConfig.initialBandwidthEstimateOverride,
                        type.bandwidthEstimateWeightLimit,
                    )
                is BandwidthMeterType.Experimental ->
                    createExperimentalBandwidthMeter(
                        context,
                        playerConfig.adaptationConfig.initialBandwidthEstimateOverride,
                        type,
                    )
            }
    }
}
