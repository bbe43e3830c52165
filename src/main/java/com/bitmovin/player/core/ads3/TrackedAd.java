/*
 * An ad that also exposes its list of tracking events.
 */
package com.bitmovin.player.core.ads3;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.core.adevent.TrackingEvent2;

import java.util.List;

public interface TrackedAd extends Ad {
    List<TrackingEvent2> getTrackingEvents();
}
