/*
 * Dagger factory for a source's TimelineMapper: create stores four providers, and each get returns
 * a new DefaultTimelineMapper.
 */
package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's TimelineMapper.
 */
public final class SourceDetailsFactory implements Factory<TimelineMapper> {
    private final Provider sourceIdProvider;
    private final Provider sourceEventsProvider;
    private final Provider sourceStoreProvider;
    private final Provider playlistBuilderProvider;

    private SourceDetailsFactory(Provider sourceIdProvider, Provider sourceEventsProvider, Provider sourceStoreProvider, Provider playlistBuilderProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static SourceDetailsFactory create(Provider sourceIdProvider, Provider sourceEventsProvider, Provider sourceStoreProvider, Provider playlistBuilderProvider) {
        return new SourceDetailsFactory(sourceIdProvider, sourceEventsProvider, sourceStoreProvider, playlistBuilderProvider);
    }

    @Override
    public TimelineMapper get() {
        // The mapper is built with no constructor arguments, so each call gives a separate
        // instance that shares no state with the others.
        return new DefaultTimelineMapper();
    }
}
