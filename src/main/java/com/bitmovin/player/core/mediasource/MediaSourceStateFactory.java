/*
 * Supplies the playlist's ActivePeriodTranslator as a DefaultActivePeriodTranslator. create()
 * takes the playlist store, playlist builder and playback providers.
 */
package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's ActivePeriodTranslator.
 */
public final class MediaSourceStateFactory implements Factory<ActivePeriodTranslator> {
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playbackProvider;

    private MediaSourceStateFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playbackProvider = playbackProvider;
    }

    public static MediaSourceStateFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider playbackProvider) {
        return new MediaSourceStateFactory(playlistStoreProvider, playlistBuilderProvider, playbackProvider);
    }

    @Override
    public ActivePeriodTranslator get() {
        // Each call returns a new DefaultActivePeriodTranslator. It holds no state and its
        // dispose() does nothing, so disposing one instance cannot affect another instance or
        // anything else in the graph.
        return new DefaultActivePeriodTranslator();
    }
}
