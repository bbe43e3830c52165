/*
 * Supplies the playlist's MetadataService to the dependency graph. create hands its six providers
 * to the private constructor, and each call to get builds a new DefaultMetadataService. Its
 * dispose has nothing to release, so an instance can be disposed more than once, or dropped
 * without being disposed.
 */
package com.bitmovin.player.core.metadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's MetadataService.
 */
public final class MetadataTrackFactory implements Factory<MetadataService> {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider eventEmitterProvider;
    private final Provider playlistBuilderProvider;
    private final Provider playbackProvider;
    private final Provider exoPlayerProvider;

    /**
     * Every parameter is a raw Provider, so a swapped pair still compiles. create must keep this
     * order: scope, store, emitter, builder, playback, engine.
     */
    private MetadataTrackFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider playbackProvider, Provider exoPlayerProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.playbackProvider = playbackProvider;
        this.exoPlayerProvider = exoPlayerProvider;
    }

    public static MetadataTrackFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider playbackProvider, Provider exoPlayerProvider) {
        return new MetadataTrackFactory(playlistScopeProvider, playlistStoreProvider, eventEmitterProvider, playlistBuilderProvider, playbackProvider, exoPlayerProvider);
    }

    /**
     * The result is typed as the MetadataService interface, so callers see only the dispose it
     * inherits from Disposable.
     */
    @Override
    public MetadataService get() {
        return new DefaultMetadataService();
    }
}
