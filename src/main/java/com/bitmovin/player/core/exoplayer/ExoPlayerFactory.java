/*
 * Dagger factory whose get makes a new RendererReportProcessor on each call. It hands the
 * processor the event emitter read from its provider, so the processor's warnings go out through
 * the player's events.
 */
package com.bitmovin.player.core.exoplayer;

import com.bitmovin.player.core.event.EventEmitter2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the RendererReportProcessor that reports the engine renderers' decoder fallbacks.
 */
public final class ExoPlayerFactory implements Factory {
    private final Provider subtitleProvider;
    private final Provider sourceNetworkProvider;
    /**
     * The provider that get reads. Its value is cast to EventEmitter2, so a provider of any other
     * type fails with a ClassCastException when get runs.
     */
    private final Provider eventEmitterProvider;

    private ExoPlayerFactory(Provider subtitleProvider, Provider sourceNetworkProvider, Provider eventEmitterProvider) {
        this.subtitleProvider = subtitleProvider;
        this.sourceNetworkProvider = sourceNetworkProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static ExoPlayerFactory create(Provider subtitleProvider, Provider sourceNetworkProvider, Provider eventEmitterProvider) {
        return new ExoPlayerFactory(subtitleProvider, sourceNetworkProvider, eventEmitterProvider);
    }

    @Override
    public Object get() {
        return new RendererReportProcessor((EventEmitter2) eventEmitterProvider.get());
    }
}
