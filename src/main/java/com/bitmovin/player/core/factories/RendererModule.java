/*
 * Builds a bandwidth meter through CoreServiceFactories.Companion.createBandwidthMeter from a
 * Context and a PlayerConfig, both pulled from providers when get() runs. It is typed Object here
 * because the Factory has no type argument.
 */
package com.bitmovin.player.core.factories;

import android.content.Context;
import com.bitmovin.player.api.PlayerConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the player's bandwidth meter, of the type the config's tweaks name.
 */
public final class RendererModule implements Factory {
    private final Provider contextProvider;
    private final Provider configProvider;

    private RendererModule(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static RendererModule provide(Provider contextProvider, Provider configProvider) {
        return new RendererModule(contextProvider, configProvider);
    }

    @Override
    public Object get() {
        // contextProvider must yield a Context and configProvider a PlayerConfig; they are fetched
        // in that order on each call.
        return CoreServiceFactories.Companion.createBandwidthMeter((Context) contextProvider.get(), (PlayerConfig) configProvider.get());
    }
}
