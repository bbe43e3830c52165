/*
 * Merges IMA settings into one internal config. For each callback and for the UI element list, the
 * ImaConfig value wins unless it equals the value in a default ImaConfig, in which case the
 * top-level AdvertisingConfig value is used instead.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.ima.ImaConfig

internal fun toInternalImaConfig(advertisingConfig: AdvertisingConfig): InternalImaConfig {
    val defaultConfig = ImaConfig()
    val imaConfig = advertisingConfig.ima

    return InternalImaConfig(
        beforeInitialization = if (imaConfig.beforeInitialization == defaultConfig.beforeInitialization) {
            advertisingConfig.beforeInitialization
        } else {
            imaConfig.beforeInitialization
        },
        onAdsManagerAvailable = if (imaConfig.onAdsManagerAvailable == defaultConfig.onAdsManagerAvailable) {
            advertisingConfig.adsManagerAvailableCallback
        } else {
            imaConfig.onAdsManagerAvailable
        },
        preferredUiElements = if (imaConfig.preferredUiElements == defaultConfig.preferredUiElements) {
            advertisingConfig.imaUiElements
        } else {
            imaConfig.preferredUiElements
        },
        preferredUiType = imaConfig.preferredUiType,
    )
}
