// Stand-in for the player's media engine (a Media3 build, not served here): the Common Media
// Client Data settings of a media item.
package com.bitmovin.media3.exoplayer.upstream;

import com.bitmovin.media3.common.MediaItem;

public final class CmcdConfiguration {
    public interface Factory {
        CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem);
    }
}
