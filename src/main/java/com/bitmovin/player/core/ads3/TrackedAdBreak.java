/*
 * An ad break that also exposes break-level tracking events, with getAds redeclared from AdBreak.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.core.adevent.TrackingEvent2;

import java.util.List;

public interface TrackedAdBreak extends AdBreak {
    List<TrackingEvent2> getBreakTrackers();

    @Override
    List<Ad> getAds();
}
