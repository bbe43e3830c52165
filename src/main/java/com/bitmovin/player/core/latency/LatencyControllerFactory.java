/*
 * Gives a StoreLowLatencyApi built over a LiveSynchronizer and a PlayerStore2. create only stores
 * the two providers, and each get call fetches both and builds a new api.
 */
package com.bitmovin.player.core.latency;

import com.bitmovin.player.core.sourcestate.PlayerStore2;
import com.bitmovin.player.core.timeline.LiveSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's low-latency API, a StoreLowLatencyApi.
 */
public final class LatencyControllerFactory implements Factory<StoreLowLatencyApi> {
    /**
     * Read as the LiveSynchronizer. The raw Provider returns Object, so a provider of the wrong
     * type fails with ClassCastException at get, not at create.
     */
    private final Provider timelineProvider;
    private final Provider playlistStoreProvider;

    private LatencyControllerFactory(Provider timelineProvider, Provider playlistStoreProvider) {
        this.timelineProvider = timelineProvider;
        this.playlistStoreProvider = playlistStoreProvider;
    }

    public static LatencyControllerFactory create(Provider timelineProvider, Provider playlistStoreProvider) {
        return new LatencyControllerFactory(timelineProvider, playlistStoreProvider);
    }

    @Override
    public StoreLowLatencyApi get() {
        return new StoreLowLatencyApi((LiveSynchronizer) timelineProvider.get(), (PlayerStore2) playlistStoreProvider.get());
    }
}
