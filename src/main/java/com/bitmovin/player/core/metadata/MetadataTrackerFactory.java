/*
 * Supplies the source's SCTE metadata translator to the dependency graph. create passes its six
 * providers to the private constructor, and each call to get builds a new
 * DefaultScteMetadataTranslator, so every caller of get holds its own instance.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.eventmetadata.DefaultScteMetadataTranslator;
import com.bitmovin.player.core.eventmetadata.ScteMetadataTranslator;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's SCTE metadata translator.
 */
public final class MetadataTrackerFactory implements Factory<ScteMetadataTranslator> {
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider playbackProvider;
    private final Provider idProvider;

    /**
     * The parameters share the raw Provider type, so the compiler cannot tell them apart. Here the
     * source id comes before the scope, which is the reverse of the sibling translator factory,
     * and create must match this order exactly.
     */
    private MetadataTrackerFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider idProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.playbackProvider = playbackProvider;
        this.idProvider = idProvider;
    }

    public static MetadataTrackerFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider playbackProvider, Provider idProvider) {
        return new MetadataTrackerFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceEventsProvider, playbackProvider, idProvider);
    }

    /**
     * Returned as the ScteMetadataTranslator interface, so callers depend only on that contract
     * and not on the default class.
     */
    @Override
    public ScteMetadataTranslator get() {
        return new DefaultScteMetadataTranslator();
    }
}
