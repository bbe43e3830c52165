// Stand-in for androidx.media3 (not served here): the media source's load-error callback.
package androidx.media3.exoplayer.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }
}
