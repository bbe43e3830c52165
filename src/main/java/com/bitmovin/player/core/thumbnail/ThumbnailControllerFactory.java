/*
 * Builds the available audio processor of a source from its coroutine scope, store and event
 * emitter, as a Dagger factory whose get constructs the processor directly.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.audio.AvailableAudioProcessor;
import com.bitmovin.player.core.audio.DefaultAvailableAudioProcessor;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's available audio processor.
 */
public final class ThumbnailControllerFactory implements Factory<AvailableAudioProcessor> {
    /**
     * Kept unresolved until get; create must receive them in the order scope, store, events,
     * matching the casts.
     */
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private ThumbnailControllerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static ThumbnailControllerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new ThumbnailControllerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public AvailableAudioProcessor get() {
        // A new DefaultAvailableAudioProcessor on every call, so any single shared instance has to
        // come from whatever wraps this factory.
        return new DefaultAvailableAudioProcessor((CoroutineScopeProvider3) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter3) sourceEventsProvider.get());
    }
}
