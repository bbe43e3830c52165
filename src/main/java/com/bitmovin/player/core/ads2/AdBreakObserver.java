/*
 * Callbacks for the loaded, started and finished stages of a TrackedAd break.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ads3.TrackedAd;

public interface AdBreakObserver {
    void onBreakLoaded(TrackedAd trackedAd);

    void onBreakStarted(TrackedAd trackedAd);

    void onBreakFinished(TrackedAd trackedAd);
}
