/*
 * Supplies the graph's ProducerReferenceTimeListener binding with a ProducerReferenceTimeHandler
 * for one source. Each get() reads the source id, SourceStore and EventEmitter from the three held
 * providers and builds a new handler from them.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's producer reference time handler.
 */
public final class MediaInfoFactory implements Factory<ProducerReferenceTimeListener> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private MediaInfoFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaInfoFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new MediaInfoFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public ProducerReferenceTimeListener get() {
        // The declared return type requires ProducerReferenceTimeHandler to implement
        // ProducerReferenceTimeListener, and callers see only the interface. Each call yields a
        // separate handler, so whether one is shared depends on how the graph scopes this binding.
        return new ProducerReferenceTimeHandler((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter) sourceEventsProvider.get());
    }
}
