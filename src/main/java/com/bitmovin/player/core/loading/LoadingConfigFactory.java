/*
 * Gives the MediaSourceFactoryProvider that SourceLoaderFactory.newInstance makes from six inputs:
 * the ConfigService, the SourceStore, a PlayerDashMediaSource.ClockProvider, a LoaderFactory, a
 * BaseUrlExclusionList and an EventEmitter3. Each get call reads all six providers and passes them
 * in that order.
 */
package com.bitmovin.player.core.loading;

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList;
import com.bitmovin.player.core.dash.PlayerDashMediaSource;
import com.bitmovin.player.core.datasource.MediaSourceFactoryProvider;
import com.bitmovin.player.core.datasource.SourceLoaderFactory;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.mediasource.LoaderFactory;
import com.bitmovin.player.core.source2.ConfigService;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's media source factories (MediaSourceFactoryProvider).
 */
public final class LoadingConfigFactory implements Factory<MediaSourceFactoryProvider> {
    /**
     * Yields the ConfigService, passed first.
     */
    private final Provider sourceProvider;
    private final Provider sourceStoreProvider;
    /**
     * Yields the ClockProvider of PlayerDashMediaSource.
     */
    private final Provider dashProvider;
    /**
     * Yields the LoaderFactory, passed fourth.
     */
    private final Provider mediaSourceConfigProvider;
    /**
     * Yields the media3 BaseUrlExclusionList, the DASH list of base URLs that are set aside after
     * load failures.
     */
    private final Provider loadConfigProvider;
    /**
     * Yields the EventEmitter3, passed last.
     */
    private final Provider sourceEventsProvider;

    private LoadingConfigFactory(Provider sourceProvider, Provider sourceStoreProvider, Provider dashProvider, Provider mediaSourceConfigProvider, Provider loadConfigProvider, Provider sourceEventsProvider) {
        this.sourceProvider = sourceProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.dashProvider = dashProvider;
        this.mediaSourceConfigProvider = mediaSourceConfigProvider;
        this.loadConfigProvider = loadConfigProvider;
        this.sourceEventsProvider = sourceEventsProvider;
    }

    public static LoadingConfigFactory create(Provider sourceProvider, Provider sourceStoreProvider, Provider dashProvider, Provider mediaSourceConfigProvider, Provider loadConfigProvider, Provider sourceEventsProvider) {
        return new LoadingConfigFactory(sourceProvider, sourceStoreProvider, dashProvider, mediaSourceConfigProvider, loadConfigProvider, sourceEventsProvider);
    }

    @Override
    public MediaSourceFactoryProvider get() {
        // The casts must match the order of the parameters of newInstance. A provider bound to
        // another type throws ClassCastException before the factory is built.
        return SourceLoaderFactory.newInstance((ConfigService) sourceProvider.get(), (SourceStore) sourceStoreProvider.get(),
                (PlayerDashMediaSource.ClockProvider) dashProvider.get(), (LoaderFactory) mediaSourceConfigProvider.get(),
                (BaseUrlExclusionList) loadConfigProvider.get(), (EventEmitter3) sourceEventsProvider.get());
    }
}
