// Stand-in for the player's media engine (a Media3 build, not served here): a playback failure,
// of the media source or of a renderer, and the period it happened in.
package com.bitmovin.media3.exoplayer;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.source.MediaSource;

import java.io.IOException;

public class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;

    public final int type;
    @Nullable
    public final Format rendererFormat;
    @Nullable
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public ExoPlaybackException() {
        this(TYPE_SOURCE, null, null, null);
    }

    private ExoPlaybackException(int type, @Nullable Throwable cause, @Nullable Format rendererFormat,
            @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
        super(cause);
        this.type = type;
        this.rendererFormat = rendererFormat;
        this.mediaPeriodId = mediaPeriodId;
    }

    /** A failure to load the media, caused by the given exception. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, null, null);
    }

    /** A failure of a renderer that plays the format. */
    public static ExoPlaybackException createForRenderer(Exception cause, @Nullable Format rendererFormat) {
        return new ExoPlaybackException(TYPE_RENDERER, cause, rendererFormat, null);
    }

    /** This failure, in the given period. */
    public ExoPlaybackException copyWithMediaPeriodId(MediaSource.MediaPeriodId mediaPeriodId) {
        return new ExoPlaybackException(type, getCause(), rendererFormat, mediaPeriodId);
    }

    /** The exception that made the media fail to load; only for a source failure. */
    public IOException getSourceException() {
        return (IOException) getCause();
    }

    /** The exception that made the renderer fail; only for a renderer failure. */
    public Exception getRendererException() {
        return (Exception) getCause();
    }
}
