// Stand-in for the player's media engine (a Media3 build, not served here): the base of the track
// selectors, which the player hands its bandwidth meter and tells when to select again.
package com.bitmovin.media3.exoplayer.trackselection;

import com.bitmovin.media3.common.TrackSelectionParameters;

import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter;

public abstract class TrackSelector {
    private InvalidationListener listener;
    private BandwidthMeter bandwidthMeter;

    public void init(InvalidationListener listener, BandwidthMeter bandwidthMeter) {
        this.listener = listener;
        this.bandwidthMeter = bandwidthMeter;
    }

    protected final BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    protected final void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }

    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    /** The selection's parameters; a selector that takes none has the defaults. */
    public TrackSelectionParameters getParameters() {
        return TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
    }

    public void setParameters(TrackSelectionParameters parameters) {
        throw new UnsupportedOperationException();
    }

    /** The engine activated the selection it made with this info. */
    public abstract void onSelectionActivated(Object info);
}
