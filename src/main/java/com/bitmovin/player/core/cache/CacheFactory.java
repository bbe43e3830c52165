/*
 * Dagger factory whose create keeps one event emitter provider and whose get builds a
 * DefaultPlaybackTracker with its no-argument constructor.
 */
package com.bitmovin.player.core.cache;

import com.bitmovin.player.core.tracking.DefaultPlaybackTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory of the player's playback tracker.
 */
public final class CacheFactory implements Factory<DefaultPlaybackTracker> {
    private final Provider eventEmitterProvider;

    private CacheFactory(Provider eventEmitterProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static CacheFactory create(Provider eventEmitterProvider) {
        return new CacheFactory(eventEmitterProvider);
    }

    @Override
    public DefaultPlaybackTracker get() {
        // Each call returns a separate tracker, so no tracker is shared between calls.
        return new DefaultPlaybackTracker();
    }
}
