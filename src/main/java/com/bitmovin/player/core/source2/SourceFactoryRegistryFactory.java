/*
 * Dagger factory that wraps the DeficiencyFactory from its single provider in a new
 * DefaultExoPlayerErrorTranslator on each get.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.deficiency.DeficiencyFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for the translator of the engine's failures into error events.
 */
public final class SourceFactoryRegistryFactory implements Factory<ExoPlayerErrorTranslator> {
    private final Provider deficiencyServiceProvider;

    private SourceFactoryRegistryFactory(Provider deficiencyServiceProvider) {
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static SourceFactoryRegistryFactory create(Provider deficiencyServiceProvider) {
        return new SourceFactoryRegistryFactory(deficiencyServiceProvider);
    }

    @Override
    public ExoPlayerErrorTranslator get() {
        // The provider is read at each call, not at create, so the translator gets whatever
        // DeficiencyFactory the graph supplies then. A binding of another type fails here with a
        // ClassCastException.
        return new DefaultExoPlayerErrorTranslator((DeficiencyFactory) deficiencyServiceProvider.get());
    }
}
