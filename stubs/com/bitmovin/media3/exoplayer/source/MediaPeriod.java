// Stand-in for the player's media engine (a Media3 build, not served here): a period of a media source
// that loads and plays media. The engine prepares it and selects its tracks; this stand-in's
// periods load nothing.
package com.bitmovin.media3.exoplayer.source;

import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;

public interface MediaPeriod {
    interface Callback {
        void onPrepared(MediaPeriod mediaPeriod);

        void onContinueLoadingRequested(MediaPeriod source);
    }

    default void prepare(Callback callback, long positionUs) {
    }

    default long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs) {
        return positionUs;
    }
}
