/*
 * Builds CastController objects for Dagger from six providers: the player config, a
 * SourceRequest.Factory, the SourceProvider, the Cast framework's CastContext, a CastMediaLoader
 * and a CastSourceProvider. get() pulls one value from each provider and hands them to the static
 * create, which calls the constructor in the same order. The create that takes providers returns
 * the factory itself, so a caller can choose between a deferred factory and a controller built at
 * once.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.source2.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastControllerFactory implements Factory<CastController> {
    private final Provider<PlayerConfig> playerConfigProvider;
    private final Provider<SourceRequest.Factory> sourceRequestFactoryProvider;
    private final Provider<SourceProvider> sourceProviderProvider;
    private final Provider<CastContext> castContextProvider;
    /**
     * The loader comes from its own provider, so whether the controller shares a loader with other
     * objects depends on how this provider is scoped.
     */
    private final Provider<CastMediaLoader> castMediaLoaderProvider;
    private final Provider<CastSourceProvider> castSourceProviderProvider;

    private CastControllerFactory(Provider<PlayerConfig> playerConfigProvider, Provider<SourceRequest.Factory> sourceRequestFactoryProvider, Provider<SourceProvider> sourceProviderProvider, Provider<CastContext> castContextProvider, Provider<CastMediaLoader> castMediaLoaderProvider, Provider<CastSourceProvider> castSourceProviderProvider) {
        this.playerConfigProvider = playerConfigProvider;
        this.sourceRequestFactoryProvider = sourceRequestFactoryProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.castContextProvider = castContextProvider;
        this.castMediaLoaderProvider = castMediaLoaderProvider;
        this.castSourceProviderProvider = castSourceProviderProvider;
    }

    @Override
    public CastController get() {
        // Builds a new CastController on each call, and the providers are read left to right in
        // field order, so any side effect of resolving one happens before the next.
        return create(this.playerConfigProvider.get(), this.sourceRequestFactoryProvider.get(), this.sourceProviderProvider.get(), this.castContextProvider.get(), this.castMediaLoaderProvider.get(), this.castSourceProviderProvider.get());
    }

    public static CastControllerFactory create(Provider<PlayerConfig> playerConfigProvider, Provider<SourceRequest.Factory> sourceRequestFactoryProvider, Provider<SourceProvider> sourceProviderProvider, Provider<CastContext> castContextProvider, Provider<CastMediaLoader> castMediaLoaderProvider, Provider<CastSourceProvider> castSourceProviderProvider) {
        return new CastControllerFactory(playerConfigProvider, sourceRequestFactoryProvider, sourceProviderProvider, castContextProvider, castMediaLoaderProvider, castSourceProviderProvider);
    }

    /**
     * Parameters are forwarded unchanged and by position, and a null is not checked here but
     * reaches the constructor as is.
     */
    public static CastController create(PlayerConfig playerConfig, SourceRequest.Factory sourceRequestFactory, SourceProvider sourceProvider, CastContext castContext, CastMediaLoader castMediaLoader, CastSourceProvider castSourceProvider) {
        return new CastController(playerConfig, sourceRequestFactory, sourceProvider, castContext, castMediaLoader, castSourceProvider);
    }
}
