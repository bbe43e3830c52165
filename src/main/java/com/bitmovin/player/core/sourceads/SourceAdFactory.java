/*
 * Dagger factory that builds a new InterstitialHandler, typed as InterstitialScheduler, from the
 * AdsAdapter and a CoroutineScopeProvider on each get.
 */
package com.bitmovin.player.core.sourceads;

import com.bitmovin.player.core.ads.AdsAdapter;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.hlsinterstitial.InterstitialHandler;
import com.bitmovin.player.core.hlsinterstitial.InterstitialScheduler;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's interstitial scheduler, over the playlist's ad manager.
 */
public final class SourceAdFactory implements Factory<InterstitialScheduler> {
    /**
     * adManagerProvider supplies the AdsAdapter and sourceScopeProvider supplies the
     * CoroutineScopeProvider, as the casts in get show.
     */
    private final Provider adManagerProvider;
    private final Provider sourceScopeProvider;

    private SourceAdFactory(Provider adManagerProvider, Provider sourceScopeProvider) {
        this.adManagerProvider = adManagerProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static SourceAdFactory create(Provider adManagerProvider, Provider sourceScopeProvider) {
        return new SourceAdFactory(adManagerProvider, sourceScopeProvider);
    }

    @Override
    public InterstitialScheduler get() {
        // Both providers are resolved on each call, so each get gives a separate handler.
        return new InterstitialHandler((AdsAdapter) adManagerProvider.get(), (CoroutineScopeProvider) sourceScopeProvider.get());
    }
}
