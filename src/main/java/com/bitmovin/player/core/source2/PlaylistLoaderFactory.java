/*
 * Dagger factory that, on each get(), asks its six providers once in field order. From their
 * results it builds a new PlaybackStateController out of a coroutine scope provider, the store,
 * the event emitter, two PlaybackService instances and a PlaybackTimeTranslator. Its product is
 * the type that PlaylistDelegateFactory passes into PlaybackFacade2.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import com.bitmovin.player.core.timeline.PlaybackTimeTranslator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's PlaybackStateController from the local and the cast playback services.
 */
public final class PlaylistLoaderFactory implements Factory<PlaybackStateController> {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    /**
     * This provider and the next are both cast to PlaybackService. Swapping them therefore
     * compiles and casts without error, yet swaps the two services the controller receives; only
     * their position tells them apart.
     */
    private final Provider liveProvider;
    private final Provider progressProvider;
    private final Provider timelineRequestProvider;

    private PlaylistLoaderFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider liveProvider, Provider progressProvider, Provider timelineRequestProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.liveProvider = liveProvider;
        this.progressProvider = progressProvider;
        this.timelineRequestProvider = timelineRequestProvider;
    }

    public static PlaylistLoaderFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider liveProvider, Provider progressProvider, Provider timelineRequestProvider) {
        return new PlaylistLoaderFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, liveProvider, progressProvider, timelineRequestProvider);
    }

    @Override
    public PlaybackStateController get() {
        // A provider of the wrong type fails here with a ClassCastException, because the raw
        // providers carry no type.
        return new PlaybackStateController((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerStore) playlistStoreProvider.get(), (EventEmitter2) eventEmitterProvider.get(), (PlaybackService) liveProvider.get(), (PlaybackService) progressProvider.get(), (PlaybackTimeTranslator) timelineRequestProvider.get());
    }
}
