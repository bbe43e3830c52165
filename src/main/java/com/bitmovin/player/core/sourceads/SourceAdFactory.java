package com.bitmovin.player.core.sourceads;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceAdProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceAdFactory implements Factory {
    private final Provider adManagerProvider;
    private final Provider sourceScopeProvider;

    private SourceAdFactory(Provider adManagerProvider, Provider sourceScopeProvider) {
        this.adManagerProvider = adManagerProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static SourceAdFactory create(Provider adManagerProvider, Provider sourceScopeProvider) {
        return new SourceAdFactory(adManagerProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceAdFactory");
    }
}
