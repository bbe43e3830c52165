/*
 * Builds VastDataSourceFactory instances from a DataSourceFactoryCreator provider and an
 * EventEmitter2 provider. create stores both providers, and each get call resolves them and passes
 * them to the VastDataSourceFactory constructor.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.http.DataSourceFactoryCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdRepositoryFactory implements Factory<VastDataSourceFactory> {
    /**
     * Supplies the DataSourceFactoryCreator, the first constructor argument.
     */
    private final Provider<DataSourceFactoryCreator> adRepository;

    /**
     * Supplies the EventEmitter2, the second constructor argument.
     */
    private final Provider<EventEmitter2> clock;

    private AdRepositoryFactory(
            Provider<DataSourceFactoryCreator> adRepository,
            Provider<EventEmitter2> clock
    ) {
        this.adRepository = adRepository;
        this.clock = clock;
    }

    /**
     * Nothing is cached, so each call yields a separate VastDataSourceFactory.
     */
    @Override
    public VastDataSourceFactory get() {
        return newInstance(
                adRepository.get(),
                clock.get()
        );
    }

    public static AdRepositoryFactory create(
            Provider<DataSourceFactoryCreator> adRepository,
            Provider<EventEmitter2> clock
    ) {
        return new AdRepositoryFactory(
                adRepository,
                clock
        );
    }

    public static VastDataSourceFactory newInstance(
            DataSourceFactoryCreator adRepository,
            EventEmitter2 clock
    ) {
        return new VastDataSourceFactory(
                adRepository,
                clock
        );
    }
}
