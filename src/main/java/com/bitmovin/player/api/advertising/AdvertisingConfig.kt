package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.bitmovin.BitmovinConfig
import com.bitmovin.player.api.advertising.ima.ImaConfig
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * How the player loads and plays ads. The IMA callbacks and UI elements set here are used where
 * [ima] leaves them unset.
 *
 * @property enableGaplessAdPlayback Whether ads are played without a gap to the content.
 */
@Serializable
data class AdvertisingConfig(
    @Transient val companionAdContainers: List<CompanionAdContainer> = emptyList(),
    val ima: ImaConfig = ImaConfig(),
    val bitmovin: BitmovinConfig = BitmovinConfig(),
    @Transient val shouldLoadAdItem: ShouldLoadAdItemCallback = ShouldLoadAdItemCallback { true },
    @Transient val shouldPlayAdBreak: ShouldPlayAdBreakCallback = ShouldPlayAdBreakCallback { true },
    val enableGaplessAdPlayback: Boolean = false,
    val beforeInitialization: BeforeInitializationCallback? = null,
    val adsManagerAvailableCallback: AdsManagerAvailableCallback? = null,
    val imaUiElements: List<ImaUiElement>? = null,
    @Transient val shouldPlaySeekedOverAdItems: ShouldPlaySeekedOverAdItemsCallback? = null,
)
