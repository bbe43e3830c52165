// Stand-in for the Google Cast SDK (not served here): the media that a receiver plays, as it is
// given to the builder.
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.List;

public final class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;
    public static final long UNKNOWN_START_ABSOLUTE_TIME = -1L;

    private final String contentId;
    private int streamType = STREAM_TYPE_NONE;
    private long streamDuration = UNKNOWN_DURATION;
    private long startAbsoluteTime = UNKNOWN_START_ABSOLUTE_TIME;
    @Nullable
    private List<MediaTrack> mediaTracks;
    @Nullable
    private String contentType;
    @Nullable
    private JSONObject customData;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public long getStartAbsoluteTime() {
        return startAbsoluteTime;
    }

    @Nullable
    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Nullable
    public JSONObject getCustomData() {
        return customData;
    }

    public static final class Builder {
        private final MediaInfo mediaInfo;

        /**
         * Takes any content id, null included; the Cast SDK's builder rejects a null or empty one.
         */
        public Builder(String contentId) {
            mediaInfo = new MediaInfo(contentId);
        }

        /**
         * Stores any number, unlike the Cast SDK, which rejects an invalid stream type.
         */
        public Builder setStreamType(int streamType) {
            mediaInfo.streamType = streamType;
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            mediaInfo.streamDuration = streamDuration;
            return this;
        }

        public Builder setStartAbsoluteTime(long startAbsoluteTime) {
            mediaInfo.startAbsoluteTime = startAbsoluteTime;
            return this;
        }

        public Builder setMediaTracks(@Nullable List<MediaTrack> mediaTracks) {
            mediaInfo.mediaTracks = mediaTracks;
            return this;
        }

        public Builder setContentType(@Nullable String contentType) {
            mediaInfo.contentType = contentType;
            return this;
        }

        public Builder setCustomData(@Nullable JSONObject customData) {
            mediaInfo.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return mediaInfo;
        }
    }
}
