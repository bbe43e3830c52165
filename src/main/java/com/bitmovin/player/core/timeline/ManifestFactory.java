/*
 * Dagger factory that builds an ExoLiveOffsetController from a provided ExoPlayerAdapter, with a
 * new controller on every get. A second static create returns a Provider lambda that builds
 * DefaultCueManager instances.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.cue.DefaultCueManager;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManifestFactory implements Factory {
    private final Provider exoPlayerAdapter;

    private ManifestFactory(Provider provider) {
        this.exoPlayerAdapter = provider;
    }

    public static ManifestFactory create(Provider provider) {
        return new ManifestFactory(provider);
    }

    public static ExoLiveOffsetController newInstance(ExoPlayerAdapter exoPlayerAdapter) {
        return new ExoLiveOffsetController(exoPlayerAdapter);
    }

    @Override
    public ExoLiveOffsetController get() {
        // The adapter is fetched from the provider at each get, not at construction.
        return newInstance((ExoPlayerAdapter) this.exoPlayerAdapter.get());
    }

    /**
     * The player graph's cue manager, which owns the player's source options scope.
     */
    public static Provider create(Provider subtitleProvider, Provider eventEmitterProvider, Provider eventSourceProvider, Provider sourceProvider, Provider deficiencyManagerProvider, Provider sourceOptionsProvider) {
        // Each get on the returned Provider fetches sourceOptionsProvider, casts the result to
        // CoroutineScope and builds a new DefaultCueManager around it.
        return () -> new DefaultCueManager((CoroutineScope) sourceOptionsProvider.get());
    }
}
