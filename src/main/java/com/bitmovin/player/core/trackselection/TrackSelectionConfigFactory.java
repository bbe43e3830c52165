package com.bitmovin.player.core.trackselection;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's trackSelectionConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class TrackSelectionConfigFactory implements Factory {
    private final Provider playlistBuilderProvider;

    private TrackSelectionConfigFactory(Provider playlistBuilderProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static TrackSelectionConfigFactory create(Provider playlistBuilderProvider) {
        return new TrackSelectionConfigFactory(playlistBuilderProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("TrackSelectionConfigFactory");
    }
}
