// Stand-in for the player's media engine (a Media3 build, not served here): the hook through
// which the engine asks how to recover from a playback failure (a Bitmovin addition to Media3).
package com.bitmovin.media3.exoplayer.recovery;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.exoplayer.ExoPlaybackException;

public interface ExoPlaybackExceptionHandler {
    /**
     * How to recover from exceptionToRecover (e is the failure pending before it, if any); null
     * leaves the failure unrecovered.
     */
    @Nullable
    ExoPlaybackExceptionResolution getResolution(ExoPlaybackException exceptionToRecover,
            @Nullable ExoPlaybackException e, Timeline timeline);

    /** The pending failure was cleared: playback went on. */
    void onPendingErrorCleared();
}
