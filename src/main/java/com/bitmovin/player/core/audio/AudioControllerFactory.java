package com.bitmovin.player.core.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's audioControllerProvider binding (core/di/PlayerComponentFactory).
 */
public final class AudioControllerFactory implements Factory {
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;

    private AudioControllerFactory(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static AudioControllerFactory create(Provider sourceScopeProvider, Provider sourceStoreProvider, Provider sourceEventsProvider) {
        return new AudioControllerFactory(sourceScopeProvider, sourceStoreProvider, sourceEventsProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AudioControllerFactory");
    }
}
