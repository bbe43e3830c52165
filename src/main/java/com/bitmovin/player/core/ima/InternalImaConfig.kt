/*
 * Holds the resolved IMA settings made by the config mapper. The callbacks and the UI element list
 * may be null, while the UI type is always set.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdsManagerAvailableCallback
import com.bitmovin.player.api.advertising.BeforeInitializationCallback
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.advertising.ima.ImaUiType

internal data class InternalImaConfig(
    val beforeInitialization: BeforeInitializationCallback?,
    val onAdsManagerAvailable: AdsManagerAvailableCallback?,
    val preferredUiElements: List<ImaUiElement>?,
    val preferredUiType: ImaUiType,
)
