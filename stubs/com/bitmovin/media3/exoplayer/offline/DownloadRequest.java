// Stand-in for the player's media engine (a Media3 build, not served here): what to download: its
// id and URI, the content's MIME type, the keys of the streams to load and the app's data kept
// with it.
package com.bitmovin.media3.exoplayer.offline;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.StreamKey;

import java.util.Collections;
import java.util.List;

public final class DownloadRequest {
    public final String id;
    @Nullable
    public final Uri uri;
    @Nullable
    public final String mimeType;
    public final List<StreamKey> streamKeys;
    public final byte[] data;

    public DownloadRequest(@Nullable String mimeType, List<StreamKey> streamKeys) {
        this("", null, mimeType, streamKeys, new byte[0]);
    }

    private DownloadRequest(String id, @Nullable Uri uri, @Nullable String mimeType, List<StreamKey> streamKeys, byte[] data) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
        this.data = data;
    }

    public static final class Builder {
        private final String id;
        private final Uri uri;
        @Nullable
        private String mimeType;
        private byte[] data = new byte[0];

        public Builder(String id, Uri uri) {
            this.id = id;
            this.uri = uri;
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setData(@Nullable byte[] data) {
            this.data = data == null ? new byte[0] : data;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(id, uri, mimeType, Collections.emptyList(), data);
        }
    }
}
