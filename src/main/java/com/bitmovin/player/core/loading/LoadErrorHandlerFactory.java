/*
 * Gives the SideloadedTextLoader that TrackFactory.newInstance builds from a DeficiencyService, an
 * ExoPlayerAdapter and a SubtitleMediaSourceFactory, the last being the type that
 * LoadErrorPolicyFactory produces. Each get call reads all three providers again.
 */
package com.bitmovin.player.core.loading;

import com.bitmovin.player.core.datasource.SideloadedTextLoader;
import com.bitmovin.player.core.datasource.SubtitleMediaSourceFactory;
import com.bitmovin.player.core.datasource.TrackFactory;
import com.bitmovin.player.core.deficiency.DeficiencyService;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's loader of side-loaded subtitles.
 */
public final class LoadErrorHandlerFactory implements Factory<SideloadedTextLoader> {
    private final Provider deficiencyServiceProvider;
    /**
     * Yields the ExoPlayerAdapter that is handed to the loader.
     */
    private final Provider playbackProvider;
    /**
     * Yields the SubtitleMediaSourceFactory, passed last to TrackFactory.newInstance.
     */
    private final Provider loadErrorPolicyProvider;

    private LoadErrorHandlerFactory(Provider deficiencyServiceProvider, Provider playbackProvider, Provider loadErrorPolicyProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
        this.playbackProvider = playbackProvider;
        this.loadErrorPolicyProvider = loadErrorPolicyProvider;
    }

    public static LoadErrorHandlerFactory create(Provider deficiencyServiceProvider, Provider playbackProvider, Provider loadErrorPolicyProvider) {
        return new LoadErrorHandlerFactory(deficiencyServiceProvider, playbackProvider, loadErrorPolicyProvider);
    }

    @Override
    public SideloadedTextLoader get() {
        // The three casts follow the parameter order of newInstance, and a provider bound to
        // another type fails here with ClassCastException.
        return TrackFactory.newInstance((DeficiencyService) deficiencyServiceProvider.get(), (ExoPlayerAdapter) playbackProvider.get(), (SubtitleMediaSourceFactory) loadErrorPolicyProvider.get());
    }
}
