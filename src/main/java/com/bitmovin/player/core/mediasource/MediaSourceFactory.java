/*
 * Supplies the MediaSourceImpl of one source. create() stores eleven providers. Each get() casts
 * the providers' values to the types that MediaSourceImpl takes and passes them, together with a
 * DefaultSourceObserver that get() creates itself, to MediaSourceFactory2.newInstance.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.media.AudioTrackSelectionSource;
import com.bitmovin.player.core.media.MediaTrackTranslator;
import com.bitmovin.player.core.metadata.MetadataHandler;
import com.bitmovin.player.core.observer.DefaultSourceObserver;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.source2.TimelineMapper;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's MediaSourceImpl, its media SourceListener.
 */
public final class MediaSourceFactory implements Factory<MediaSourceImpl> {
    /**
     * Supplies the source id string.
     */
    private final Provider sourceIdProvider;
    /**
     * Supplies the CoroutineScopeProvider3.
     */
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    /**
     * Supplies the ExoPlayerAdapter.
     */
    private final Provider playbackProvider;
    /**
     * Supplies the TimelineMapper.
     */
    private final Provider sourceDetailsProvider;
    /**
     * Supplies the MediaTrackTranslator.
     */
    private final Provider mediaTracksProvider;
    /**
     * Supplies the MetadataHandler, which get() casts to that type.
     */
    private final Provider networkLoaderProvider;
    /**
     * Supplies the AudioTrackSelectionSource, which get() casts to that type.
     */
    private final Provider mediaThumbnailProvider;
    /**
     * Supplies the AdaptiveTrackSelector.
     */
    private final Provider adaptiveTrackSelectorProvider;
    /**
     * Supplies the EventEmitter3.
     */
    private final Provider sourceEventsProvider;
    private final Provider retryScopeProvider;

    /**
     * Private, so create() is the only way to build this factory. No provider is read until get()
     * runs.
     */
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
    public MediaSourceImpl get() {
        // The casts match the order of MediaSourceImpl's constructor parameters, and Java
        // evaluates the arguments left to right. A provider that throws, or that is bound to the
        // wrong type, therefore stops the call before the later providers are read. The observer
        // is built here rather than taken from a provider, so every MediaSourceImpl gets its own
        // DefaultSourceObserver as its SourceObserver.
        return MediaSourceFactory2.newInstance((String) sourceIdProvider.get(), (CoroutineScopeProvider3) sourceScopeProvider.get(),
                (SourceStore) sourceStoreProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (TimelineMapper) sourceDetailsProvider.get(), (MediaTrackTranslator) mediaTracksProvider.get(),
                (MetadataHandler) networkLoaderProvider.get(), (AudioTrackSelectionSource) mediaThumbnailProvider.get(),
                (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(), (EventEmitter3) sourceEventsProvider.get(),
                new DefaultSourceObserver());
    }
}
