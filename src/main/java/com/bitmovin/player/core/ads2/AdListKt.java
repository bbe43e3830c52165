/*
 * Decides whether a TrackedAd counts as having ads by scanning its tracking events for a
 * ViewableImpression.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.adevent.TrackingEvent2;
import com.bitmovin.player.core.ads3.TrackedAd;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AdListKt {
   public static final boolean getHasAds(TrackedAd trackedAd) {
      return containsAds(trackedAd);
   }

   private static final boolean containsAds(TrackedAd trackedAd) {
      List trackingEvents = trackedAd.getTrackingEvents();
      // An empty event list returns false without scanning.
      if (trackingEvents instanceof Collection && trackingEvents.isEmpty()) {
         return false;
      }
      Iterator iterator = trackingEvents.iterator();
      while (iterator.hasNext()) {
         // The first ViewableImpression ends the scan with true; other event types are skipped, so
         // a list holding only other events yields false.
         if (iterator.next() instanceof TrackingEvent2.ViewableImpression) {
            return true;
         }
      }
      return false;
   }
}
