package com.bitmovin.player.core.customdata

/**
 * The custom data that an interstitial's formats carry, naming the data they belong to.
 */
internal interface InterstitialCustomData {
    fun customDataId(): String?
}
