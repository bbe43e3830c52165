/*
 * Provides CastManager objects in a Dagger graph by combining a CastContext, the SourceProvider, a
 * StateObserver and a MediaInfoConverter. get() reads each provider on every call and passes the
 * values through the static create to the constructor. The create that takes providers only wraps
 * the four providers into a new factory.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.media.MediaInfoConverter;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.store.StateObserver;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastManagerFactory implements Factory<CastManager> {
    private final Provider<CastContext> castContextProvider;
    private final Provider<SourceProvider> sourceProviderProvider;
    private final Provider<StateObserver> stateObserverProvider;
    /**
     * Supplies the MediaInfoConverter passed as the manager's fourth constructor argument.
     */
    private final Provider<MediaInfoConverter> mediaInfoConverterProvider;

    private CastManagerFactory(Provider<CastContext> castContextProvider, Provider<SourceProvider> sourceProviderProvider, Provider<StateObserver> stateObserverProvider, Provider<MediaInfoConverter> mediaInfoConverterProvider) {
        this.castContextProvider = castContextProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.stateObserverProvider = stateObserverProvider;
        this.mediaInfoConverterProvider = mediaInfoConverterProvider;
    }

    @Override
    public CastManager get() {
        // Nothing is cached, so two get() calls give two managers, each built from freshly
        // resolved dependencies.
        return create(this.castContextProvider.get(), this.sourceProviderProvider.get(), this.stateObserverProvider.get(), this.mediaInfoConverterProvider.get());
    }

    public static CastManagerFactory create(Provider<CastContext> castContextProvider, Provider<SourceProvider> sourceProviderProvider, Provider<StateObserver> stateObserverProvider, Provider<MediaInfoConverter> mediaInfoConverterProvider) {
        return new CastManagerFactory(castContextProvider, sourceProviderProvider, stateObserverProvider, mediaInfoConverterProvider);
    }

    /**
     * Can be used without Dagger when all four values are already at hand.
     */
    public static CastManager create(CastContext castContext, SourceProvider sourceProvider, StateObserver stateObserver, MediaInfoConverter mediaInfoConverter) {
        return new CastManager(castContext, sourceProvider, stateObserver, mediaInfoConverter);
    }
}
