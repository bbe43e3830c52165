// Stand-in for the player's media engine (a Media3 build, not served here): the collector that
// the engine hands its player events to and that passes them on to the analytics listeners.
package com.bitmovin.media3.exoplayer.analytics;

import android.os.Looper;

import com.bitmovin.media3.common.Player;

public interface AnalyticsCollector extends Player.Listener {
    void addListener(AnalyticsListener listener);

    void removeListener(AnalyticsListener listener);

    /** The player whose events it collects, on whose application looper they come. */
    void setPlayer(Player player, Looper looper);

    void release();
}
