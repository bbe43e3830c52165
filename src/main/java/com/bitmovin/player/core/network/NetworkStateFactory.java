/*
 * Dagger factory declared with the raw Factory type, so get returns Object. Each call wraps the
 * ExoPlayerAdapter from playbackProvider in a new BufferGuard.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.buffer.BufferGuard;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the BufferGuard, which tells whether the media ahead of the playhead is loaded.
 */
public final class NetworkStateFactory implements Factory {
    private final Provider playbackProvider;

    private NetworkStateFactory(Provider playbackProvider) {
        this.playbackProvider = playbackProvider;
    }

    public static NetworkStateFactory create(Provider playbackProvider) {
        return new NetworkStateFactory(playbackProvider);
    }

    /**
     * If playbackProvider yields anything other than an ExoPlayerAdapter, the cast throws
     * ClassCastException before any BufferGuard is built.
     */
    @Override
    public Object get() {
        return new BufferGuard((ExoPlayerAdapter) playbackProvider.get());
    }
}
