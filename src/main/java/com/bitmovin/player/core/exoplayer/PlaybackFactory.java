/*
 * Dagger factory for the engine wrapper. Each get call reads one value from each of its twelve
 * providers, casts it to the type ExoPlayerWrapper takes in that position, and passes the values
 * in constructor order. The casts in get, not the field names, decide what each provider must
 * carry: subtitleProvider, for example, has to yield a CoroutineScopeProvider. get caches nothing,
 * so each call builds a new wrapper from whatever the providers return at that moment.
 */
package com.bitmovin.player.core.exoplayer;

import android.content.Context;
import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.analytics.AnalyticsCollector;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.http.TransferTrackingBandwidthMeter;
import com.bitmovin.player.core.recovery.ExceptionRecoveryHandler;
import com.bitmovin.player.core.renderer.CustomRenderersFactory;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ExoPlayerWrapper, the player's engine.
 */
public final class PlaybackFactory implements Factory {
    private final Provider contextProvider;
    private final Provider sourceStateManagerProvider;
    private final Provider subtitleProvider;
    private final Provider eventEmitterProvider;
    private final Provider adaptiveTrackSelectorProvider;
    /**
     * Must yield a LoadControlWrapper, the type MacroFactory builds around the engine's default
     * load control.
     */
    private final Provider macroProvider;
    private final Provider sourceNetworkProvider;
    /**
     * Must yield a RendererReportProcessor, the type ExoPlayerFactory builds.
     */
    private final Provider exoPlayerProvider;
    private final Provider downloadManagerProvider;
    private final Provider rendererProvider;
    private final Provider recoveryProvider;
    /**
     * Must yield the ExoPlayerConfig, the type of settings that ExoPlayerConfigFactory takes from
     * a player config.
     */
    private final Provider exoPlayerConfigProvider;

    /**
     * Fields are assigned in the order create receives its arguments, and create passes them
     * straight through, so callers must keep this order.
     */
    private PlaybackFactory(Provider contextProvider, Provider sourceStateManagerProvider, Provider subtitleProvider, Provider eventEmitterProvider, Provider adaptiveTrackSelectorProvider, Provider macroProvider, Provider sourceNetworkProvider, Provider exoPlayerProvider, Provider downloadManagerProvider, Provider rendererProvider, Provider recoveryProvider, Provider exoPlayerConfigProvider) {
        this.contextProvider = contextProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.subtitleProvider = subtitleProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.macroProvider = macroProvider;
        this.sourceNetworkProvider = sourceNetworkProvider;
        this.exoPlayerProvider = exoPlayerProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.rendererProvider = rendererProvider;
        this.recoveryProvider = recoveryProvider;
        this.exoPlayerConfigProvider = exoPlayerConfigProvider;
    }

    public static PlaybackFactory create(Provider contextProvider, Provider sourceStateManagerProvider, Provider subtitleProvider, Provider eventEmitterProvider, Provider adaptiveTrackSelectorProvider, Provider macroProvider, Provider sourceNetworkProvider, Provider exoPlayerProvider, Provider downloadManagerProvider, Provider rendererProvider, Provider recoveryProvider, Provider exoPlayerConfigProvider) {
        return new PlaybackFactory(contextProvider, sourceStateManagerProvider, subtitleProvider, eventEmitterProvider, adaptiveTrackSelectorProvider, macroProvider, sourceNetworkProvider, exoPlayerProvider, downloadManagerProvider, rendererProvider, recoveryProvider, exoPlayerConfigProvider);
    }

    @Override
    public Object get() {
        // Providers map to constructor arguments in turn: context, player store, coroutine scope
        // provider from subtitleProvider, event emitter, adaptive track selector, load control
        // wrapper from macroProvider, analytics collector from sourceNetworkProvider, renderer
        // report processor from exoPlayerProvider, custom renderers factory from
        // downloadManagerProvider, bandwidth meter from rendererProvider, exception recovery
        // handler and engine config.
        return new ExoPlayerWrapper((Context) contextProvider.get(), (PlayerStore) sourceStateManagerProvider.get(),
                (CoroutineScopeProvider) subtitleProvider.get(), (EventEmitter2) eventEmitterProvider.get(),
                (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(), (LoadControlWrapper) macroProvider.get(),
                (AnalyticsCollector) sourceNetworkProvider.get(), (RendererReportProcessor) exoPlayerProvider.get(),
                (CustomRenderersFactory) downloadManagerProvider.get(), (TransferTrackingBandwidthMeter) rendererProvider.get(),
                (ExceptionRecoveryHandler) recoveryProvider.get(), (ExoPlayerConfig) exoPlayerConfigProvider.get());
    }
}
