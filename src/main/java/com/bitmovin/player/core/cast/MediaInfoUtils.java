/*
 * Reads a Cast MediaInfo's stream duration and converts it to seconds, returning null when the
 * info is absent or the duration is unknown.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.util.TimeConverter;
import com.google.android.gms.cast.MediaInfo;

public abstract class MediaInfoUtils {
    public static final Double streamDurationOf(MediaInfo mediaInfo) {
        // A stream duration of -1 means the duration is unknown
        if (mediaInfo != null && mediaInfo.getStreamDuration() != -1L) {
            return TimeConverter.millisecondsToSeconds(mediaInfo.getStreamDuration());
        }
        return null;
    }
}
