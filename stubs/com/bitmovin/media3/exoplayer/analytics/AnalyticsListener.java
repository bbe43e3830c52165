// Stand-in for the player's media engine (a Media3 build, not served here): the analytics listener.
package com.bitmovin.media3.exoplayer.analytics;

public interface AnalyticsListener {
}
