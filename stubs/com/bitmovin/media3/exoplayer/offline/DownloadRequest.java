// Stand-in for the player's media engine (a Media3 build, not served here): what to download: the
// content's MIME type and the keys of the streams to load.
package com.bitmovin.media3.exoplayer.offline;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.StreamKey;

import java.util.List;

public final class DownloadRequest {
    @Nullable
    public final String mimeType;
    public final List<StreamKey> streamKeys;

    public DownloadRequest(@Nullable String mimeType, List<StreamKey> streamKeys) {
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
    }
}
