/*
 * Groups the ad settings as a data class with value equality and copy.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ima.InternalImaConfig

internal data class InternalAdConfig(
    val companionAdContainers: List<Any>?,
    val discardAdsWhileCasting: Boolean,
    val imaConfig: InternalImaConfig
)
