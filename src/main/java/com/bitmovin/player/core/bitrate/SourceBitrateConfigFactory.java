/*
 * Dagger factory with no dependencies for a source's AdaptiveSelectionParameters. get creates a
 * fresh instance with the no-argument constructor, so each call yields its own object at the
 * defaults.
 */
package com.bitmovin.player.core.bitrate;

import com.bitmovin.player.core.abr.AdaptiveSelectionParameters;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's adaptive selection parameters, at their defaults.
 */
public final class SourceBitrateConfigFactory implements Factory<AdaptiveSelectionParameters> {


    private SourceBitrateConfigFactory() {

    }

    public static SourceBitrateConfigFactory create() {
        return new SourceBitrateConfigFactory();
    }

    @Override
    public AdaptiveSelectionParameters get() {
        return new AdaptiveSelectionParameters();
    }
}
