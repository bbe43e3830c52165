package com.shift72.mobile.rocketsdk.player;

import android.os.Bundle;

import com.shift72.mobile.rocketsdk.core.error.RocketPlayErrorBase;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;

/**
 * Listens to the Rocket player's events, its errors and the one that ends playback.
 */
public interface RocketPlayerListener {
    void onPlayerEvent(String message, Bundle bundle);

    void onBandwidthEvent(String message, Bundle bundle);

    void onPlaybackError(RocketPlayErrorBase error);

    void onFatalError(RocketSdkError error);
}
