// Stand-in for the Google Cast SDK (not served here): what a receiver reports of its playback, as
// it is given to the builder.
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Keeps only player state, mute, media info, live seekable range and custom data, fewer than the
 * Cast SDK's status, which also reports such things as stream position and idle reason.
 */
public final class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;

    private int playerState = PLAYER_STATE_UNKNOWN;
    private boolean mute;
    @Nullable
    private MediaInfo mediaInfo;
    @Nullable
    private MediaLiveSeekableRange liveSeekableRange;
    @Nullable
    private JSONObject customData;

    private MediaStatus() {
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isMute() {
        return mute;
    }

    @Nullable
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Nullable
    public MediaLiveSeekableRange getLiveSeekableRange() {
        return liveSeekableRange;
    }

    @Nullable
    public JSONObject getCustomData() {
        return customData;
    }

    public static final class Builder {
        private final MediaStatus status = new MediaStatus();

        public Builder setPlayerState(int playerState) {
            status.playerState = playerState;
            return this;
        }

        public Builder setMute(boolean mute) {
            status.mute = mute;
            return this;
        }

        public Builder setMediaInfo(@Nullable MediaInfo mediaInfo) {
            status.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setLiveSeekableRange(@Nullable MediaLiveSeekableRange liveSeekableRange) {
            status.liveSeekableRange = liveSeekableRange;
            return this;
        }

        public Builder setCustomData(@Nullable JSONObject customData) {
            status.customData = customData;
            return this;
        }

        public MediaStatus build() {
            return status;
        }
    }
}
