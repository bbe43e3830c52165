// Stand-in for the player's media engine (a Media3 build, not served here): the helper that
// prepares a media item's download with the renderers it would be played with. Plain: it only
// keeps what it was made for.
package com.bitmovin.media3.exoplayer.offline;

import com.bitmovin.media3.common.MediaItem;
import com.bitmovin.media3.exoplayer.RenderersFactory;

public final class DownloadHelper {
    public final MediaItem mediaItem;
    public final RenderersFactory renderersFactory;

    private DownloadHelper(MediaItem mediaItem, RenderersFactory renderersFactory) {
        this.mediaItem = mediaItem;
        this.renderersFactory = renderersFactory;
    }

    public static DownloadHelper forMediaItem(MediaItem mediaItem, RenderersFactory renderersFactory) {
        return new DownloadHelper(mediaItem, renderersFactory);
    }
}
