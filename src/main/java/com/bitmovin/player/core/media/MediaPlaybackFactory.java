package com.bitmovin.player.core.media;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaPlaybackProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaPlaybackFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider mediaTracksProvider;
    private final Provider playbackProvider;

    private MediaPlaybackFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider mediaTracksProvider, Provider playbackProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.mediaTracksProvider = mediaTracksProvider;
        this.playbackProvider = playbackProvider;
    }

    public static MediaPlaybackFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider mediaTracksProvider, Provider playbackProvider) {
        return new MediaPlaybackFactory(sourceIdProvider, sourceStoreProvider, mediaTracksProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaPlaybackFactory");
    }
}
