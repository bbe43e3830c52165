// Stand-in for the player's media engine (a Media3 build, not served here): how the engine is to
// recover from a playback failure: the highest bitrate it may select (or none), where it retries,
// and what runs when it applies the resolution.
package com.bitmovin.media3.exoplayer.recovery;

public final class ExoPlaybackExceptionResolution {
    public enum RetryPosition {
        CURRENT_POSITION,
        NEXT_SOURCE,
    }

    public final int maxBitrate;
    public final RetryPosition retryPosition;
    public final Runnable onApply;

    public ExoPlaybackExceptionResolution(int maxBitrate, RetryPosition retryPosition, Runnable onApply) {
        this.maxBitrate = maxBitrate;
        this.retryPosition = retryPosition;
        this.onApply = onApply;
    }
}
