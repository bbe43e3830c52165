/*
 * A dependency-injection factory that builds a new DefaultExoPlayerErrorHandler on each get() call
 * from five providers, read in a fixed order. The field names do not match the types the providers
 * must yield, so go by the casts in get(). Although the class implements the raw Factory, get()
 * narrows its return type to DefaultExoPlayerErrorHandler.
 */
package com.bitmovin.player.core.transition;

import com.bitmovin.player.core.deficiency.PlayerDeficiencyReporter;
import com.bitmovin.player.core.error.DefaultExoPlayerErrorHandler;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.source2.DvrRecoveryService;
import com.bitmovin.player.core.source2.ExoPlayerErrorTranslator;
import com.bitmovin.player.core.source2.SourceProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's DefaultExoPlayerErrorHandler, which recovers or reports the engine's playback errors.
 */
public final class SourceTransitionFactory implements Factory {
    /**
     * Must yield a SourceProvider.
     */
    private final Provider playlistBuilderProvider;
    /**
     * Must yield a PlayerDeficiencyReporter.
     */
    private final Provider deficiencyManagerProvider;
    /**
     * Must yield an ExoPlayerAdapter.
     */
    private final Provider playbackProvider;
    /**
     * Must yield a DvrRecoveryService.
     */
    private final Provider sourcePlaybackProvider;
    /**
     * Must yield an ExoPlayerErrorTranslator.
     */
    private final Provider sourceFactoriesProvider;

    private SourceTransitionFactory(Provider playlistBuilderProvider, Provider deficiencyManagerProvider, Provider playbackProvider, Provider sourcePlaybackProvider, Provider sourceFactoriesProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.deficiencyManagerProvider = deficiencyManagerProvider;
        this.playbackProvider = playbackProvider;
        this.sourcePlaybackProvider = sourcePlaybackProvider;
        this.sourceFactoriesProvider = sourceFactoriesProvider;
    }

    public static SourceTransitionFactory create(Provider playlistBuilderProvider, Provider deficiencyManagerProvider, Provider playbackProvider, Provider sourcePlaybackProvider, Provider sourceFactoriesProvider) {
        return new SourceTransitionFactory(playlistBuilderProvider, deficiencyManagerProvider, playbackProvider, sourcePlaybackProvider, sourceFactoriesProvider);
    }

    @Override
    public DefaultExoPlayerErrorHandler get() {
        // The arguments go to the handler's constructor in exactly this order. Each provider is
        // read anew per call, and a wrong type throws a ClassCastException.
        return new DefaultExoPlayerErrorHandler((SourceProvider) playlistBuilderProvider.get(),
                (PlayerDeficiencyReporter) deficiencyManagerProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (DvrRecoveryService) sourcePlaybackProvider.get(), (ExoPlayerErrorTranslator) sourceFactoriesProvider.get());
    }
}
