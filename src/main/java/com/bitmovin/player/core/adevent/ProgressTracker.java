/*
 * Registers and removes tracked linear ads, accepts ad events, and returns a tracked ad as its
 * current state.
 */
package com.bitmovin.player.core.adevent;

import com.bitmovin.player.core.ads3.TrackedAd;
import com.bitmovin.player.core.ads3.TrackedLinearAd;

public interface ProgressTracker {
    void addListener(TrackedLinearAd trackedLinearAd);

    void addObserver(AdEvent2 adEvent2);

    TrackedAd getState();

    void removeListener(TrackedLinearAd trackedLinearAd);
}
