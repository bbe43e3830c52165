package com.bitmovin.player.core.mediasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's mediaSourceProvider binding (core/di/PlayerComponentFactory).
 */
public final class MediaSourceFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider playbackProvider;
    private final Provider sourceDetailsProvider;
    private final Provider mediaTracksProvider;
    private final Provider networkLoaderProvider;
    private final Provider mediaThumbnailProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceEventsProvider;
    private final Provider retryScopeProvider;

    private MediaSourceFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider sourceDetailsProvider, Provider mediaTracksProvider, Provider networkLoaderProvider, Provider mediaThumbnailProvider, Provider adaptiveTrackSelectorProvider, Provider sourceEventsProvider, Provider retryScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playbackProvider = playbackProvider;
        this.sourceDetailsProvider = sourceDetailsProvider;
        this.mediaTracksProvider = mediaTracksProvider;
        this.networkLoaderProvider = networkLoaderProvider;
        this.mediaThumbnailProvider = mediaThumbnailProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.retryScopeProvider = retryScopeProvider;
    }

    public static MediaSourceFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider sourceDetailsProvider, Provider mediaTracksProvider, Provider networkLoaderProvider, Provider mediaThumbnailProvider, Provider adaptiveTrackSelectorProvider, Provider sourceEventsProvider, Provider retryScopeProvider) {
        return new MediaSourceFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, playbackProvider, sourceDetailsProvider, mediaTracksProvider, networkLoaderProvider, mediaThumbnailProvider, adaptiveTrackSelectorProvider, sourceEventsProvider, retryScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("MediaSourceFactory");
    }
}
