// Stand-in for the Google Cast SDK (not served here): controls the media of a session's receiver.
// Plain: no receiver plays here, so it reports no media status; the commands it is sent are kept,
// oldest first, and its stream position is the one it was last told (a load's start or a seek).
package com.google.android.gms.cast.framework.media;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final MediaQueue mediaQueue = new MediaQueue();
    private final List<Object> commands = new ArrayList<>();
    private long position;

    @Nullable
    public MediaStatus getMediaStatus() {
        return null;
    }

    public MediaQueue getMediaQueue() {
        return mediaQueue;
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData loadRequestData) {
        commands.add(loadRequestData);
        mediaQueue.items.clear();
        if (loadRequestData.getQueueData() != null) {
            mediaQueue.items.addAll(loadRequestData.getQueueData().getItems());
        }
        position = Math.max(0L, loadRequestData.getCurrentTime());
        return result();
    }

    public PendingResult<MediaChannelResult> play() {
        commands.add("play");
        return result();
    }

    public PendingResult<MediaChannelResult> pause() {
        commands.add("pause");
        return result();
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        commands.add("seek " + options.getPosition());
        position = options.getPosition();
        return result();
    }

    public PendingResult<MediaChannelResult> setPlaybackRate(double playbackRate) {
        commands.add("playbackRate " + playbackRate);
        return result();
    }

    public long getApproximateStreamPosition() {
        return position;
    }

    /** What the client was sent: load requests, and "play", "pause", "seek <ms>" and "playbackRate <rate>". */
    public List<Object> getCommands() {
        return commands;
    }

    private static PendingResult<MediaChannelResult> result() {
        return new PendingResult<>(new MediaChannelResult() {
            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }

            @Nullable
            @Override
            public MediaError getMediaError() {
                return null;
            }
        });
    }

    /** The result of a media command. */
    public interface MediaChannelResult extends Result {
        @Nullable
        MediaError getMediaError();
    }
}
