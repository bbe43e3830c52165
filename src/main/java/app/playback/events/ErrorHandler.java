/*
 * Single callback through which a RocketSdkError is reported for handling.
 */
package app.playback.events;

import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;

public interface ErrorHandler {
    void onError(RocketSdkError error);
}
