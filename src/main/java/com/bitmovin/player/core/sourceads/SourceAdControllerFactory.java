package com.bitmovin.player.core.sourceads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceAdControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceAdControllerFactory implements Factory {
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider playbackProvider;
    private final Provider configProvider;
    private final Provider sourceAdProvider;

    private SourceAdControllerFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider configProvider, Provider sourceAdProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playbackProvider = playbackProvider;
        this.configProvider = configProvider;
        this.sourceAdProvider = sourceAdProvider;
    }

    public static SourceAdControllerFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider configProvider, Provider sourceAdProvider) {
        return new SourceAdControllerFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, playbackProvider, configProvider, sourceAdProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceAdControllerFactory");
    }
}
