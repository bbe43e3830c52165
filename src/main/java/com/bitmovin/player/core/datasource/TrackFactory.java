/*
 * Dagger factory that yields a SubtitleSourceCreator from a DeficiencyService, an ExoPlayerAdapter
 * and a SubtitleMediaSourceFactory. create stores the three providers. get reads them and passes
 * the values to newInstance, which calls the SubtitleSourceCreator constructor in that same order.
 */
package com.bitmovin.player.core.datasource;

import com.bitmovin.player.core.deficiency.DeficiencyService;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackFactory implements Factory<SubtitleSourceCreator> {
    private final Provider<DeficiencyService> trackProvider;
    private final Provider<ExoPlayerAdapter> adBreakProvider;
    private final Provider<SubtitleMediaSourceFactory> trackOptionsProvider;

    private TrackFactory(Provider<DeficiencyService> provider,
            Provider<ExoPlayerAdapter> provider2,
            Provider<SubtitleMediaSourceFactory> provider3) {
        this.trackProvider = provider;
        this.adBreakProvider = provider2;
        this.trackOptionsProvider = provider3;
    }

    @Override
    public SubtitleSourceCreator get() {
        // All three providers are queried on every call, and a new SubtitleSourceCreator comes out
        // each time.
        return newInstance(this.trackProvider.get(), this.adBreakProvider.get(), this.trackOptionsProvider.get());
    }

    public static TrackFactory create(Provider<DeficiencyService> provider,
            Provider<ExoPlayerAdapter> provider2,
            Provider<SubtitleMediaSourceFactory> provider3) {
        return new TrackFactory(provider, provider2, provider3);
    }

    /**
     * Usable without Dagger: pass the three values directly, matching by type, since the
     * ExoPlayerAdapter arrives under the name adBreakPlaybackController.
     */
    public static SubtitleSourceCreator newInstance(DeficiencyService deficiencyService, ExoPlayerAdapter adBreakPlaybackController, SubtitleMediaSourceFactory subtitleMediaSourceFactory) {
        return new SubtitleSourceCreator(deficiencyService, adBreakPlaybackController, subtitleMediaSourceFactory);
    }
}
