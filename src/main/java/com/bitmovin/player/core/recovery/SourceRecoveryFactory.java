package com.bitmovin.player.core.recovery;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's sourceRecoveryProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceRecoveryFactory implements Factory {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private SourceRecoveryFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static SourceRecoveryFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new SourceRecoveryFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceRecoveryFactory");
    }
}
