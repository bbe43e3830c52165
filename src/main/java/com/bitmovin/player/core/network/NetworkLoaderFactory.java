/*
 * Supplies the source's MetadataHandler to the dependency graph. create passes seven providers,
 * covering the source's id, store, scope, network source, playback, events and retry scope, to the
 * private constructor. Each call to get returns a new DefaultMetadataHandler. That class declares
 * no members, so every instance behaves the same and carries no state between calls.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.metadata.DefaultMetadataHandler;
import com.bitmovin.player.core.metadata.MetadataHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's MetadataHandler.
 */
public final class NetworkLoaderFactory implements Factory<MetadataHandler> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceScopeProvider;
    private final Provider networkSourceProvider;
    private final Provider playbackProvider;
    private final Provider sourceEventsProvider;
    private final Provider retryScopeProvider;

    /**
     * There are seven raw Provider parameters, so an argument placed in the wrong slot compiles
     * without complaint. create must pass them in this same order.
     */
    private NetworkLoaderFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider, Provider networkSourceProvider, Provider playbackProvider, Provider sourceEventsProvider, Provider retryScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.networkSourceProvider = networkSourceProvider;
        this.playbackProvider = playbackProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.retryScopeProvider = retryScopeProvider;
    }

    public static NetworkLoaderFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider, Provider networkSourceProvider, Provider playbackProvider, Provider sourceEventsProvider, Provider retryScopeProvider) {
        return new NetworkLoaderFactory(sourceIdProvider, sourceStoreProvider, sourceScopeProvider, networkSourceProvider, playbackProvider, sourceEventsProvider, retryScopeProvider);
    }

    /**
     * Typed as the MetadataHandler interface, which names no member, so callers can only hold on
     * to the result or pass it on.
     */
    @Override
    public MetadataHandler get() {
        return new DefaultMetadataHandler();
    }
}
