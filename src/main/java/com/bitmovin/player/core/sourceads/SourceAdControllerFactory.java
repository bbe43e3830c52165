/*
 * Dagger factory that builds, on each get, a new InterstitialsProcessingService for one source,
 * exposed as InterstitialsProcessingService2. It combines the source's id, a
 * CoroutineScopeProvider, the SourceStore, the ExoPlayerAdapter, the PlayerConfig and an
 * InterstitialScheduler. create only stores the six providers, and get resolves them in
 * constructor order.
 */
package com.bitmovin.player.core.sourceads;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.hlsinterstitial.InterstitialScheduler;
import com.bitmovin.player.core.hlsinterstitial.InterstitialsProcessingService;
import com.bitmovin.player.core.hlsinterstitial.InterstitialsProcessingService2;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's HLS interstitials processing service.
 */
public final class SourceAdControllerFactory implements Factory<InterstitialsProcessingService2> {
    /**
     * sourceIdProvider must give a String id, and sourceAdProvider supplies the
     * InterstitialScheduler, as the casts in get show.
     */
    private final Provider sourceIdProvider;
    private final Provider sourceScopeProvider;
    private final Provider sourceStoreProvider;
    private final Provider playbackProvider;
    private final Provider configProvider;
    private final Provider sourceAdProvider;

    private SourceAdControllerFactory(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider configProvider, Provider sourceAdProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceScopeProvider = sourceScopeProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.playbackProvider = playbackProvider;
        this.configProvider = configProvider;
        this.sourceAdProvider = sourceAdProvider;
    }

    public static SourceAdControllerFactory create(Provider sourceIdProvider, Provider sourceScopeProvider, Provider sourceStoreProvider, Provider playbackProvider, Provider configProvider, Provider sourceAdProvider) {
        return new SourceAdControllerFactory(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, playbackProvider, configProvider, sourceAdProvider);
    }

    @Override
    public InterstitialsProcessingService2 get() {
        // All six providers are read at each call, so every get gives a separate service. A
        // binding of another type fails here with a ClassCastException.
        return new InterstitialsProcessingService((String) sourceIdProvider.get(), (CoroutineScopeProvider) sourceScopeProvider.get(), (SourceStore) sourceStoreProvider.get(), (ExoPlayerAdapter) playbackProvider.get(), (PlayerConfig) configProvider.get(), (InterstitialScheduler) sourceAdProvider.get());
    }
}
