/*
 * Constructs a new BaseUrlExclusionList on every get(), so each injection gets separate exclusion
 * state unless the binding is scoped.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the engine's BaseUrlExclusionList of the source's DASH loads.
 */
public final class LoadConfigModule implements Factory<BaseUrlExclusionList> {


    private LoadConfigModule() {

    }

    /**
     * Private constructor; obtain the factory only through this method.
     */
    public static LoadConfigModule create() {
        return new LoadConfigModule();
    }

    @Override
    public BaseUrlExclusionList get() {
        return new BaseUrlExclusionList();
    }
}
