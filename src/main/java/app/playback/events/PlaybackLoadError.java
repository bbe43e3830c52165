/*
 * Wraps a media load IOException as a Rocket play error that always reports code 4500 and builds a
 * RocketSdkError carrying the exception as cause on request.
 */
package app.playback.events;

import com.shift72.mobile.rocketsdk.core.error.RocketPlayErrorBase;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;

import java.io.IOException;

public final class PlaybackLoadError extends RocketPlayErrorBase {
    public final IOException cause;

    public PlaybackLoadError(IOException cause) {
        this.cause = cause;
    }

    @Override public RocketSdkError retrieveThrowable() {
        return new RocketSdkError(4500, "onLoadError", this.cause);
    }

    @Override public int getRocketErrorCode() {
        return 4500;
    }
}
