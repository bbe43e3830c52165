package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's sourceTimelineProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceTimelineFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playbackProvider;

    private SourceTimelineFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playbackProvider = playbackProvider;
    }

    public static SourceTimelineFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        return new SourceTimelineFactory(playlistStoreProvider, playlistBuilderProvider, playbackProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceTimelineFactory");
    }
}
