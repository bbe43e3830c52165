/*
 * Supplies configuration-level ad objects: a player component factory for ad tracking, an ad view
 * group holder, and an InternalAdConfig derived from the public PlayerConfig.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads.AdViewGroupHolder
import com.bitmovin.player.core.ads.InternalAdConfig
import com.bitmovin.player.core.di.PlayerComponentFactory
import com.bitmovin.player.core.di.PlayerComponent
import com.bitmovin.player.core.ima.toInternalImaConfig

internal abstract class AdConfigFactories {
    companion object {

        fun createAdTrackingFactory(): PlayerComponent.Factory {
            return PlayerComponentFactory.newFactory()
        }

        fun createAdContainer(): AdViewGroupHolder {
            // The holder is constructed with null instead of a view group.
            return AdViewGroupHolder(null)
        }

        fun createAdConfig(playerConfig: PlayerConfig): InternalAdConfig {
            val advertisingConfig = playerConfig.advertisingConfig
            // Companion containers and IMA settings come from advertisingConfig, but the casting
            // flag comes from tweaksConfig, so both config sections feed the result.
            return InternalAdConfig(
                companionAdContainers = advertisingConfig.companionAdContainers,
                discardAdsWhileCasting = playerConfig.tweaksConfig.discardAdsWhileCasting,
                imaConfig = toInternalImaConfig(advertisingConfig),
            )
        }
    }
}
