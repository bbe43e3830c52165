package com.bitmovin.player.core.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's audioTrackProvider binding (core/di/PlayerComponentFactory).
 */
public final class AudioTrackFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider tracingProvider;
    private final Provider playlistBuilderProvider;
    private final Provider sourceProvider;
    private final Provider playbackProvider;
    private final Provider adaptiveTrackSelectorProvider;

    private AudioTrackFactory(Provider eventEmitterProvider, Provider tracingProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.tracingProvider = tracingProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceProvider = sourceProvider;
        this.playbackProvider = playbackProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
    }

    public static AudioTrackFactory create(Provider eventEmitterProvider, Provider tracingProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        return new AudioTrackFactory(eventEmitterProvider, tracingProvider, playlistBuilderProvider, sourceProvider, playbackProvider, adaptiveTrackSelectorProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("AudioTrackFactory");
    }
}
