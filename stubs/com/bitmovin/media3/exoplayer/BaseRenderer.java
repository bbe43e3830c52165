// Stand-in for the player's media engine (a Media3 build, not served here): the base of the
// renderers, which knows its track type and makes the failures it reports.
package com.bitmovin.media3.exoplayer;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.source.MediaSource;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {
    private final int trackType;

    protected BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    protected void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId)
            throws ExoPlaybackException {
    }

    protected final void onRendererCapabilitiesChanged() {
    }

    protected final ExoPlaybackException createRendererException(Throwable cause, Format format, boolean isRecoverable, int errorCode) {
        return new ExoPlaybackException();
    }

    @Override
    public RendererCapabilities getCapabilities() {
        return this;
    }

    /** Plain: the stand-in decodes nothing, so it supports no format. */
    @Override
    public int supportsFormat(Format format) {
        return C.FORMAT_UNSUPPORTED_TYPE;
    }
}
