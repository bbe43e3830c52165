/*
 * Dagger factory that builds a new PlaybackSeeker on each get from the PlayerStore, the
 * SourceProvider and an EventEmitter2.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the PlaybackSeeker, which time-shifts the playlist.
 */
public final class SourceResolverFactory implements Factory {
    /**
     * playlistBuilderProvider supplies the SourceProvider. All three fields are stored by create
     * and read only in get.
     */
    private final Provider playlistStoreProvider;
    private final Provider playlistBuilderProvider;
    private final Provider eventEmitterProvider;

    private SourceResolverFactory(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static SourceResolverFactory create(Provider playlistStoreProvider, Provider playlistBuilderProvider, Provider eventEmitterProvider) {
        return new SourceResolverFactory(playlistStoreProvider, playlistBuilderProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's order: store, source provider, emitter. get returns
        // Object because the raw Factory type is implemented.
        return new PlaybackSeeker((PlayerStore) playlistStoreProvider.get(), (SourceProvider) playlistBuilderProvider.get(),
                (EventEmitter2) eventEmitterProvider.get());
    }
}
