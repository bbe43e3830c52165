/*
 * A TrackedAdBreak whose getAds override narrows the result to a List of Ad.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.core.ads3.TrackedAdBreak;

import java.util.List;

public interface AdsProvider extends TrackedAdBreak {
    @Override
    List<Ad> getAds();
}
