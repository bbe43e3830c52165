/*
 * Dagger factory for the DefaultLazyVideoAdPlayer: create stores six providers, and each get call
 * reads them all and casts their values into the player's constructor in a fixed order.
 */
package com.bitmovin.player.core.ads;

import android.content.Context;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.di.AdvertisingPlayerComponent;
import com.bitmovin.player.core.source2.CodecCoordinator;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the DefaultLazyVideoAdPlayer, which makes the video ad player on first use.
 */
public final class AdCoreFactory implements Factory {
    private final Provider contextProvider;
    private final Provider configProvider;
    private final Provider sourceStateManagerProvider;
    private final Provider adsProvider;
    private final Provider sourceSettingsProvider;
    private final Provider loggerProvider;

    private AdCoreFactory(Provider contextProvider, Provider configProvider, Provider sourceStateManagerProvider, Provider adsProvider, Provider sourceSettingsProvider, Provider loggerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.adsProvider = adsProvider;
        this.sourceSettingsProvider = sourceSettingsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Arguments are positional and land in the same-named fields, and get relies on that order for
     * its casts, so swapping two providers makes get fail with ClassCastException.
     */
    public static AdCoreFactory create(Provider contextProvider, Provider configProvider, Provider sourceStateManagerProvider, Provider adsProvider, Provider sourceSettingsProvider, Provider loggerProvider) {
        return new AdCoreFactory(contextProvider, configProvider, sourceStateManagerProvider, adsProvider, sourceSettingsProvider, loggerProvider);
    }

    @Override
    public Object get() {
        // Returns a new player on every call; the casts require contextProvider to give a Context,
        // configProvider a PlayerConfig, sourceStateManagerProvider a PlayerStore2, adsProvider an
        // AdPlaybackEventSender, sourceSettingsProvider a CodecCoordinator and loggerProvider an
        // AdvertisingPlayerComponent.Factory.
        return new DefaultLazyVideoAdPlayer((Context) contextProvider.get(), (PlayerConfig) configProvider.get(),
                (PlayerStore2) sourceStateManagerProvider.get(), (AdPlaybackEventSender) adsProvider.get(),
                (CodecCoordinator) sourceSettingsProvider.get(), (AdvertisingPlayerComponent.Factory) loggerProvider.get());
    }
}
