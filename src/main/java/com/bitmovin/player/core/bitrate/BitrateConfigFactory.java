/*
 * Dagger factory with no dependencies. get builds AdaptiveSelectionParameters with its no-argument
 * constructor, so each call yields a separate object at its defaults.
 */
package com.bitmovin.player.core.bitrate;

import com.bitmovin.player.core.abr.AdaptiveSelectionParameters;

import dagger.internal.Factory;

/**
 * Builds the playlist's default AdaptiveSelectionParameters.
 */
public final class BitrateConfigFactory implements Factory<AdaptiveSelectionParameters> {


    private BitrateConfigFactory() {

    }

    public static BitrateConfigFactory create() {
        return new BitrateConfigFactory();
    }

    @Override
    public AdaptiveSelectionParameters get() {
        return new AdaptiveSelectionParameters();
    }
}
