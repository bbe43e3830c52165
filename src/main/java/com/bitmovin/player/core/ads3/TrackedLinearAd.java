/*
 * A linear ad with tracking events; getId is redeclared here.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.advertising.LinearAd;

public interface TrackedLinearAd extends TrackedAd, LinearAd {
    @Override
    String getId();
}
