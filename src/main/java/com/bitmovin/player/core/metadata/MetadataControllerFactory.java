/*
 * Supplies the source's DASH event-stream metadata translator to the dependency graph. Callers get
 * an instance through create, which passes its six providers straight to the private constructor.
 * Each call to get then builds a new DefaultDashEventStreamMetadataTranslator, so two calls never
 * return the same object.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.eventmetadata.DashEventStreamMetadataTranslator;
import com.bitmovin.player.core.eventmetadata.DefaultDashEventStreamMetadataTranslator;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's DASH event-stream metadata translator.
 */
public final class MetadataControllerFactory implements Factory<DashEventStreamMetadataTranslator> {
    private final Provider sourceScopeProvider;
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider playbackProvider;
    private final Provider timeProvider;

    /**
     * All six parameters have the same raw Provider type, so the compiler cannot catch two swapped
     * arguments. create must pass them in exactly this order: scope, id, store, events, playback,
     * time.
     */
    private MetadataControllerFactory(Provider sourceScopeProvider, Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider timeProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.playbackProvider = playbackProvider;
        this.timeProvider = timeProvider;
    }

    public static MetadataControllerFactory create(Provider sourceScopeProvider, Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider timeProvider) {
        return new MetadataControllerFactory(sourceScopeProvider, sourceIdProvider, sourceStoreProvider, sourceEventsProvider, playbackProvider, timeProvider);
    }

    /**
     * Each call returns a new translator object rather than one built earlier and kept.
     */
    @Override
    public DashEventStreamMetadataTranslator get() {
        return new DefaultDashEventStreamMetadataTranslator();
    }
}
