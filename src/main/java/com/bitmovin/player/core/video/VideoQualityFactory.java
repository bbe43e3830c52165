package com.bitmovin.player.core.video;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's videoQualityProvider binding (core/di/PlayerComponentFactory).
 */
public final class VideoQualityFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider playlistBuilderProvider;
    private final Provider sourceProvider;
    private final Provider playbackProvider;
    private final Provider adaptiveTrackSelectorProvider;

    private VideoQualityFactory(Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.sourceProvider = sourceProvider;
        this.playbackProvider = playbackProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
    }

    public static VideoQualityFactory create(Provider eventEmitterProvider, Provider playlistBuilderProvider, Provider sourceProvider, Provider playbackProvider, Provider adaptiveTrackSelectorProvider) {
        return new VideoQualityFactory(eventEmitterProvider, playlistBuilderProvider, sourceProvider, playbackProvider, adaptiveTrackSelectorProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("VideoQualityFactory");
    }
}
