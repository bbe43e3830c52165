/*
 * Supplies the dependency graph with a DownloadQualityListener for one source. create() keeps
 * three providers, and each get() reads the source id, SourceStore and EventEmitter from them and
 * builds a new listener.
 */
package com.bitmovin.player.core.media;

import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's listener of downloaded qualities.
 */
public final class MediaEventsFactory implements Factory<DownloadQualityListener> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    /**
     * Private, so create() is the only way to build this factory. The providers are only stored
     * here, so nothing is resolved until get() runs.
     */
    private MediaEventsFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static MediaEventsFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new MediaEventsFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public DownloadQualityListener get() {
        // Each cast throws ClassCastException if its provider is bound to a different type.
        return new DownloadQualityListener((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter) sourceEventsProvider.get());
    }
}
