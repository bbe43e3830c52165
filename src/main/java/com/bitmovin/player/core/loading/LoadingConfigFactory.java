package com.bitmovin.player.core.loading;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's loadingConfigProvider binding (core/di/PlayerComponentFactory).
 */
public final class LoadingConfigFactory implements Factory {
    private final Provider sourceProvider;
    private final Provider sourceStoreProvider;
    private final Provider dashProvider;
    private final Provider mediaSourceConfigProvider;
    private final Provider loadConfigProvider;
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
    public Object get() {
        throw new UnsupportedOperationException("LoadingConfigFactory");
    }
}
