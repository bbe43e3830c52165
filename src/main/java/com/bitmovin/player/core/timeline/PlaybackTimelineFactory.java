/*
 * Builds one object from the engine adapter through ManifestFactory.newInstance; the factory is
 * raw, so get returns Object.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ExoLiveOffsetController over the engine.
 */
public final class PlaybackTimelineFactory implements Factory {
    private final Provider playbackProvider;

    private PlaybackTimelineFactory(Provider playbackProvider) {
        this.playbackProvider = playbackProvider;
    }

    public static PlaybackTimelineFactory create(Provider playbackProvider) {
        return new PlaybackTimelineFactory(playbackProvider);
    }

    @Override
    public Object get() {
        // Callers must cast the result, and the provider must yield an ExoPlayerAdapter or the
        // cast fails.
        return ManifestFactory.newInstance((ExoPlayerAdapter) playbackProvider.get());
    }
}
