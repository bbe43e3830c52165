package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's sourcePlaybackProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourcePlaybackFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playbackProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playlistStoreProvider;
    private final Provider playbackTimelineProvider;

    private SourcePlaybackFactory(Provider playlistScopeProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider playlistStoreProvider, Provider playbackTimelineProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playbackProvider = playbackProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.playbackTimelineProvider = playbackTimelineProvider;
    }

    public static SourcePlaybackFactory create(Provider playlistScopeProvider, Provider playbackProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider playlistStoreProvider, Provider playbackTimelineProvider) {
        return new SourcePlaybackFactory(playlistScopeProvider, playbackProvider, eventEmitterProvider, playlistBuilderProvider, playlistStoreProvider, playbackTimelineProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourcePlaybackFactory");
    }
}
