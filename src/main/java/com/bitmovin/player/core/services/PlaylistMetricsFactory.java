package com.bitmovin.player.core.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playlistMetricsProvider binding (core/di/PlayerComponentFactory).
 */
public final class PlaylistMetricsFactory implements Factory {


    private PlaylistMetricsFactory() {

    }

    public static PlaylistMetricsFactory create() {
        return new PlaylistMetricsFactory();
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("PlaylistMetricsFactory");
    }
}
