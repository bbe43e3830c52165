/*
 * Builds SourceController objects for Dagger from a CastSourceProvider and a SourceListener,
 * resolving both providers on each get() call.
 */
package com.bitmovin.player.core.cast;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceControllerFactory implements Factory<SourceController> {
    private final Provider<CastSourceProvider> castSourceProviderProvider;
    /**
     * Supplies the SourceListener, which by its interface is told of loaded sources and is
     * Disposable. The controller receives it as its second argument.
     */
    private final Provider<SourceListener> sourceListenerProvider;

    private SourceControllerFactory(Provider<CastSourceProvider> castSourceProviderProvider, Provider<SourceListener> sourceListenerProvider) {
        this.castSourceProviderProvider = castSourceProviderProvider;
        this.sourceListenerProvider = sourceListenerProvider;
    }

    @Override
    public SourceController get() {
        return create(this.castSourceProviderProvider.get(), this.sourceListenerProvider.get());
    }

    public static SourceControllerFactory create(Provider<CastSourceProvider> castSourceProviderProvider, Provider<SourceListener> sourceListenerProvider) {
        return new SourceControllerFactory(castSourceProviderProvider, sourceListenerProvider);
    }

    /**
     * Arguments go to the constructor by position without null checks.
     */
    public static SourceController create(CastSourceProvider castSourceProvider, SourceListener sourceListener) {
        return new SourceController(castSourceProvider, sourceListener);
    }
}
