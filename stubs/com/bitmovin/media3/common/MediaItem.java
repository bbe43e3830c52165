// Stand-in for the player's media engine (a Media3 build, not served here): one item of a playlist.
package com.bitmovin.media3.common;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class MediaItem {
    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }

    /** Where the item's media is; not set by this stand-in. */
    @Nullable
    public final LocalConfiguration localConfiguration = null;

    public static final class LocalConfiguration {
        public final List<StreamKey> streamKeys = Collections.emptyList();
    }
}
