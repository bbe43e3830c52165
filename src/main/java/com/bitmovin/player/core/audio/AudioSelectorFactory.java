package com.bitmovin.player.core.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's audioSelectorProvider binding (core/di/PlayerComponentFactory).
 */
public final class AudioSelectorFactory implements Factory {
    private final Provider sourceStoreProvider;
    private final Provider sourceEventsProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider sourceScopeProvider;

    private AudioSelectorFactory(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceEventsProvider = sourceEventsProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static AudioSelectorFactory create(Provider sourceStoreProvider, Provider sourceEventsProvider, Provider adaptiveTrackSelectorProvider, Provider sourceScopeProvider) {
        return new AudioSelectorFactory(sourceStoreProvider, sourceEventsProvider, adaptiveTrackSelectorProvider, sourceScopeProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AudioSelectorFactory");
    }
}
