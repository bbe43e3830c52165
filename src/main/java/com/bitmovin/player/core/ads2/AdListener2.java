/*
 * Receives a whole, untyped list of ads in a single call.
 */
package com.bitmovin.player.core.ads2;

import java.util.List;

public interface AdListener2 {
    void onAds(List ads);
}
