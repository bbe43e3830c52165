/*
 * Builds a SeekController from the player store and an event emitter, one new instance per get.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the SeekController, which seeks a source of the playlist.
 */
public final class TimelineEventFactory implements Factory {
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;

    private TimelineEventFactory(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    /**
     * Takes the store provider first and the emitter provider second; swapping them compiles but
     * fails at the casts in get.
     */
    public static TimelineEventFactory create(Provider playlistStoreProvider, Provider eventEmitterProvider) {
        return new TimelineEventFactory(playlistStoreProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        // Returned as Object, so callers cast to SeekController.
        return new SeekController((PlayerStore) playlistStoreProvider.get(), (EventEmitter2) eventEmitterProvider.get());
    }
}
