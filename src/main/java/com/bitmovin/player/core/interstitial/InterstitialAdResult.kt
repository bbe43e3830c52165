/*
 * Outcome of fetching an interstitial asset list: either the parsed list or an error code.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.core.interstitialasset.InterstitialAssetList

internal sealed class InterstitialAdResult {
    data class Error(val error: InterstitialErrorCode) : InterstitialAdResult()
    data class Success(val assetList: InterstitialAssetList) : InterstitialAdResult()
}
