package com.bitmovin.player.core.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's playbackTimelineProvider binding (core/di/PlayerComponentFactory).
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
        throw new UnsupportedOperationException("PlaybackTimelineFactory");
    }
}
