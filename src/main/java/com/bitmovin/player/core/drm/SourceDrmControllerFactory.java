/*
 * Dagger wiring that builds a source's DrmPreloader from six providers: create stores them, and
 * each get call reads every one and constructs a new preloader. The values are cast, in order, to
 * the preloader's parameter types: source id, store, event emitter, session manager provider,
 * config and coroutine scope provider. A provider that yields another type fails with
 * ClassCastException at get.
 */
package com.bitmovin.player.core.drm;

import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's DRM preloader.
 */
public final class SourceDrmControllerFactory implements Factory<DrmPreloader> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider drmServiceProvider;
    private final Provider sourceConfigProvider;
    private final Provider sourceScopeProvider;

    private SourceDrmControllerFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider drmServiceProvider, Provider sourceConfigProvider, Provider sourceScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.sourceConfigProvider = sourceConfigProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static SourceDrmControllerFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceEventsProvider, Provider drmServiceProvider, Provider sourceConfigProvider, Provider sourceScopeProvider) {
        return new SourceDrmControllerFactory(sourceIdProvider, sourceStoreProvider, sourceEventsProvider, drmServiceProvider, sourceConfigProvider, sourceScopeProvider);
    }

    @Override
    public DrmPreloader get() {
        // The argument order follows DrmPreloader's constructor. The sourceEventsProvider value is
        // taken as the general EventEmitter, and drmServiceProvider's as the
        // DrmSessionManagerProvider that acquires and registers session managers.
        return new DrmPreloader((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (EventEmitter) sourceEventsProvider.get(), (DrmSessionManagerProvider) drmServiceProvider.get(), (SourceConfig) sourceConfigProvider.get(), (CoroutineScopeProvider) sourceScopeProvider.get());
    }
}
