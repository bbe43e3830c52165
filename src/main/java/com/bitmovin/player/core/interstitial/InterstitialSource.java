/*
 * Gives access to an interstitial ad loader and turns an internal ad item into an ad playback
 * state.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.core.ads.AdPlaybackState;
import com.bitmovin.player.core.ads3.InternalAdItem;

public interface InterstitialSource {
    InterstitialAdLoader getFetcher();

    AdPlaybackState resolve(InternalAdItem internalAdItem);
}
