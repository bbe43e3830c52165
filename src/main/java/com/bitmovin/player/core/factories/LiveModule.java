/*
 * Links a PlaybackServiceImpl to a LiveSynchronizer through
 * PlaylistFactories.Companion.bindPlaybackService and returns the result as Object, because this
 * Factory is declared without a type argument.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.source2.PlaybackServiceImpl;
import com.bitmovin.player.core.timeline.LiveSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist's PlaybackService: the PlaybackServiceImpl, bound to the LiveSynchronizer.
 */
public final class LiveModule implements Factory {
    private final Provider sourceLoaderProvider;
    private final Provider timelineProvider;

    private LiveModule(Provider sourceLoaderProvider, Provider timelineProvider) {
        this.sourceLoaderProvider = sourceLoaderProvider;
        this.timelineProvider = timelineProvider;
    }

    public static LiveModule create(Provider sourceLoaderProvider, Provider timelineProvider) {
        return new LiveModule(sourceLoaderProvider, timelineProvider);
    }

    @Override
    public Object get() {
        // sourceLoaderProvider must yield a PlaybackServiceImpl and timelineProvider a
        // LiveSynchronizer; both are fetched per call, the implementation first, and a wrong type
        // fails the cast here.
        return PlaylistFactories.Companion.bindPlaybackService((PlaybackServiceImpl) sourceLoaderProvider.get(), (LiveSynchronizer) timelineProvider.get());
    }
}
