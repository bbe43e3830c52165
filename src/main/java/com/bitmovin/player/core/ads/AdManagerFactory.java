/*
 * Dagger factory for ScheduledAdsAdapter: create stores the providers in order, and each get call
 * builds a new adapter from the tracking manager, the ad break tracker and the source item
 * component factory.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.ads.tracking.AdBreakTracker;
import com.bitmovin.player.core.ads.tracking.AdTrackingManager;
import com.bitmovin.player.core.di.SourceItemComponent;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's ScheduledAdsAdapter, which schedules ad items through a source item's ad stack and stops the ads' tracking when disposed.
 */
public final class AdManagerFactory implements Factory {
    private final Provider eventEmitterProvider;
    private final Provider configProvider;
    private final Provider metadataProvider;
    private final Provider adConfigProvider;
    private final Provider adLoaderProvider;
    private final Provider adPreloaderProvider;
    private final Provider sourceItemComponentFactoryProvider;
    private final Provider listenerProvider;

    private AdManagerFactory(Provider eventEmitterProvider, Provider configProvider, Provider metadataProvider, Provider adConfigProvider, Provider adLoaderProvider, Provider adPreloaderProvider, Provider sourceItemComponentFactoryProvider, Provider listenerProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.configProvider = configProvider;
        this.metadataProvider = metadataProvider;
        this.adConfigProvider = adConfigProvider;
        this.adLoaderProvider = adLoaderProvider;
        this.adPreloaderProvider = adPreloaderProvider;
        this.sourceItemComponentFactoryProvider = sourceItemComponentFactoryProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Parameters are positional; get casts by field, so a provider passed in the wrong slot
     * surfaces as a ClassCastException only when get runs.
     */
    public static AdManagerFactory create(Provider eventEmitterProvider, Provider configProvider, Provider metadataProvider, Provider adConfigProvider, Provider adLoaderProvider, Provider adPreloaderProvider, Provider sourceItemComponentFactoryProvider, Provider listenerProvider) {
        return new AdManagerFactory(eventEmitterProvider, configProvider, metadataProvider, adConfigProvider, adLoaderProvider, adPreloaderProvider, sourceItemComponentFactoryProvider, listenerProvider);
    }

    @Override
    public ScheduledAdsAdapter get() {
        // adLoaderProvider must supply an AdTrackingManager, adPreloaderProvider an AdBreakTracker
        // and sourceItemComponentFactoryProvider a SourceItemComponent.Factory. The adapter builds
        // its source item component lazily on first use, so this call does not yet create the ad
        // stack.
        return new ScheduledAdsAdapter((AdTrackingManager) adLoaderProvider.get(), (AdBreakTracker) adPreloaderProvider.get(),
                (SourceItemComponent.Factory) sourceItemComponentFactoryProvider.get());
    }
}
