// Stand-in for the player's media engine (a Media3 build, not served here): plays several sources of
// one item side by side, e.g. the media and its sideloaded subtitles. It keeps the sources it is
// given; merging their periods is the engine's work, which this stand-in does not do.
package com.bitmovin.media3.exoplayer.source;

import com.bitmovin.media3.common.MediaItem;

public final class MergingMediaSource implements MediaSource {
    public final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaSources[0].getMediaItem();
    }
}
