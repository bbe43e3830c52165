// Stand-in for the Google Cast SDK (not served here): controls the media of a session's receiver.
// Plain: nothing is loaded on the receiver, so it reports no media status.
package com.google.android.gms.cast.framework.media;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.Result;

public class RemoteMediaClient {
    private final MediaQueue mediaQueue = new MediaQueue();

    @Nullable
    public MediaStatus getMediaStatus() {
        return null;
    }

    public MediaQueue getMediaQueue() {
        return mediaQueue;
    }

    /** The result of a media command. */
    public interface MediaChannelResult extends Result {
        @Nullable
        MediaError getMediaError();
    }
}
