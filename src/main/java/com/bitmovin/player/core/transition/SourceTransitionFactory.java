package com.bitmovin.player.core.transition;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's sourceTransitionProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceTransitionFactory implements Factory {
    private final Provider playlistBuilderProvider;
    private final Provider deficiencyManagerProvider;
    private final Provider playbackProvider;
    private final Provider sourcePlaybackProvider;
    private final Provider sourceFactoriesProvider;

    private SourceTransitionFactory(Provider playlistBuilderProvider, Provider deficiencyManagerProvider, Provider playbackProvider, Provider sourcePlaybackProvider, Provider sourceFactoriesProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.deficiencyManagerProvider = deficiencyManagerProvider;
        this.playbackProvider = playbackProvider;
        this.sourcePlaybackProvider = sourcePlaybackProvider;
        this.sourceFactoriesProvider = sourceFactoriesProvider;
    }

    public static SourceTransitionFactory create(Provider playlistBuilderProvider, Provider deficiencyManagerProvider, Provider playbackProvider, Provider sourcePlaybackProvider, Provider sourceFactoriesProvider) {
        return new SourceTransitionFactory(playlistBuilderProvider, deficiencyManagerProvider, playbackProvider, sourcePlaybackProvider, sourceFactoriesProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceTransitionFactory");
    }
}
