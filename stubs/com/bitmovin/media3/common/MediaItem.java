// Stand-in for the player's media engine (a Media3 build, not served here): one item of a playlist.
package com.bitmovin.media3.common;

public final class MediaItem {
    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
