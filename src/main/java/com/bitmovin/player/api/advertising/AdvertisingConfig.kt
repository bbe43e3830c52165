package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.bitmovin.BitmovinConfig
import com.bitmovin.player.api.advertising.ima.ImaConfig
import com.bitmovin.player.api.advertising.ima.ImaUiElement

/**
 * How the player loads and plays ads. The IMA callbacks and UI elements set here are used where
 * [ima] leaves them unset.
 *
 * @property enableGaplessAdPlayback Whether ads are played without a gap to the content.
 */
data class AdvertisingConfig(
    val companionAdContainers: List<CompanionAdContainer> = emptyList(),
    val ima: ImaConfig = ImaConfig(),
    val bitmovin: BitmovinConfig = BitmovinConfig(),
    val shouldLoadAdItem: ShouldLoadAdItemCallback = ShouldLoadAdItemCallback { true },
    val shouldPlayAdBreak: ShouldPlayAdBreakCallback = ShouldPlayAdBreakCallback { true },
    val enableGaplessAdPlayback: Boolean = false,
    val beforeInitialization: BeforeInitializationCallback? = null,
    val adsManagerAvailableCallback: AdsManagerAvailableCallback? = null,
    val imaUiElements: List<ImaUiElement>? = null,
)
