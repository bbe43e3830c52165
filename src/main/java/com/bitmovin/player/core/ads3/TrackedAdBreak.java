package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.AdBreak;

import java.util.List;

/**
 * An ad break that exposes break-level trackers next to its ads.
 */
public interface TrackedAdBreak extends AdBreak {
    List getBreakTrackers();

    @Override
    List<Ad> getAds();
}
