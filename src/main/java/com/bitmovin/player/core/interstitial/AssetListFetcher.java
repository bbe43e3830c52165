/*
 * Fetches an asset list for a URL as a Kotlin suspending call.
 */
package com.bitmovin.player.core.interstitial;

import kotlin.coroutines.Continuation;

public interface AssetListFetcher {
    Object fetchAssetList(String url, Continuation continuation);
}
