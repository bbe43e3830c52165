/*
 * Dagger factory whose get always returns AudioTrackMapper.INSTANCE. create takes three providers,
 * and the constructor stores each one in a field.
 */
package com.bitmovin.player.core.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Yields the AudioTrackMapper that labels the source's audio qualities.
 */
public final class SourceAudioTrackFactory implements Factory<AudioTrackMapper> {
    private final Provider sourceConfigProvider;
    private final Provider mediaConfigProvider;
    private final Provider deficiencyServiceProvider;

    private SourceAudioTrackFactory(Provider sourceConfigProvider, Provider mediaConfigProvider, Provider deficiencyServiceProvider) {
        this.sourceConfigProvider = sourceConfigProvider;
        this.mediaConfigProvider = mediaConfigProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static SourceAudioTrackFactory create(Provider sourceConfigProvider, Provider mediaConfigProvider, Provider deficiencyServiceProvider) {
        return new SourceAudioTrackFactory(sourceConfigProvider, mediaConfigProvider, deficiencyServiceProvider);
    }

    @Override
    public AudioTrackMapper get() {
        // Every call yields the same shared object, so every injection point receives that one
        // mapper whatever the binding's scope.
        return AudioTrackMapper.INSTANCE;
    }
}
