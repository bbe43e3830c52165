/*
 * Dagger factory: each get() reads the load config provider's value, casts it to media3's
 * BaseUrlExclusionList, and wraps it in a new BaseUrlSelector.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the BaseUrlSelector that picks the source's DASH base URLs.
 */
public final class DashConfigFactory implements Factory<BaseUrlSelector> {
    private final Provider loadConfigProvider;

    private DashConfigFactory(Provider loadConfigProvider) {
        this.loadConfigProvider = loadConfigProvider;
    }

    public static DashConfigFactory create(Provider loadConfigProvider) {
        return new DashConfigFactory(loadConfigProvider);
    }

    @Override
    public BaseUrlSelector get() {
        // The cast throws ClassCastException if the provider yields another type; nothing is
        // cached, so each call makes a new selector.
        return new BaseUrlSelector((BaseUrlExclusionList) loadConfigProvider.get());
    }
}
