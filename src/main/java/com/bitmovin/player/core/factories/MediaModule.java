/*
 * Creates the playlist state from a PlayerConfig and a PlaylistConfig fetched on each get(). The
 * result is returned as Object because this Factory has no type argument.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's state (sourcestate.PlaylistState) from the player and playlist configs.
 */
public final class MediaModule implements Factory {
    private final Provider configProvider;
    private final Provider playlistConfigProvider;

    private MediaModule(Provider configProvider, Provider playlistConfigProvider) {
        this.configProvider = configProvider;
        this.playlistConfigProvider = playlistConfigProvider;
    }

    public static MediaModule create(Provider configProvider, Provider playlistConfigProvider) {
        return new MediaModule(configProvider, playlistConfigProvider);
    }

    @Override
    public Object get() {
        // The player config is read before the playlist config. Because both are read at call
        // time, a change in what the providers return affects only states built afterwards.
        return PlaylistFactories.Companion.createPlaylistState((PlayerConfig) configProvider.get(), (PlaylistConfig) playlistConfigProvider.get());
    }
}
