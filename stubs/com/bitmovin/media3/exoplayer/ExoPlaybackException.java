// Stand-in for the player's media engine (a Media3 build, not served here): a playback failure.
package com.bitmovin.media3.exoplayer;

import java.io.IOException;

public class ExoPlaybackException extends Exception {
    /** A failure to load the media, caused by the given exception. */
    public static ExoPlaybackException createForSource(IOException cause) {
        ExoPlaybackException exception = new ExoPlaybackException();
        exception.initCause(cause);
        return exception;
    }

    /** The exception that made the media fail to load; only for a source failure. */
    public IOException getSourceException() {
        return (IOException) getCause();
    }
}
