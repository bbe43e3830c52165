/*
 * Dagger wiring for a source's Disposable2 DRM service: each get call returns a new
 * SourceDrmService, built without arguments, whose dispose releases nothing.
 */
package com.bitmovin.player.core.drm;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's DRM service.
 */
public final class SourceDrmFactory implements Factory<Disposable2> {
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private SourceDrmFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceDrmFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new SourceDrmFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    /**
     * The Disposable2 return type is what the source's bundle disposes, and a new instance per
     * call means each call gives a distinct service object.
     */
    @Override
    public Disposable2 get() {
        return new SourceDrmService();
    }
}
