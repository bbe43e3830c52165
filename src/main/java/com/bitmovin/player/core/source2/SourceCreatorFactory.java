/*
 * Dagger factory that holds nine providers and builds a new PlaylistManager on each get. create
 * only stores the providers, and nothing is resolved until get runs. At that point each provider
 * is read once, and its object is cast to the type the PlaylistManager constructor expects at that
 * position. Nothing is cached, so two calls give two managers, each built from whatever the
 * providers return at that moment.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.abr.AdaptiveTrackSelector;
import com.bitmovin.player.core.abr.BitmovinTrackSelection;
import com.bitmovin.player.core.abr.TrackParametersOverride;
import com.bitmovin.player.core.abr.TrackParametersTransformer;
import com.bitmovin.player.core.deficiency.DeficiencyFactory;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the PlaylistManager, which creates the playlist's media sources.
 */
public final class SourceCreatorFactory implements Factory {
    /**
     * Each field's name may differ from the type it supplies, so the casts in get show what each
     * one must bind to. For example, playlistBuilderProvider supplies the SourceProvider, and
     * trackSelectionConfigProvider supplies the TrackParametersTransformer.
     */
    private final Provider eventEmitterProvider;
    private final Provider configProvider;
    private final Provider playlistBuilderProvider;
    private final Provider adaptiveTrackSelectorProvider;
    private final Provider playlistTrackSelectionProvider;
    private final Provider trackSelectionProvider;
    private final Provider trackSelectionConfigProvider;
    private final Provider playbackProvider;
    private final Provider deficiencyServiceProvider;

    private SourceCreatorFactory(Provider eventEmitterProvider, Provider configProvider, Provider playlistBuilderProvider, Provider adaptiveTrackSelectorProvider, Provider playlistTrackSelectionProvider, Provider trackSelectionProvider, Provider trackSelectionConfigProvider, Provider playbackProvider, Provider deficiencyServiceProvider) {
        this.eventEmitterProvider = eventEmitterProvider;
        this.configProvider = configProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
        this.adaptiveTrackSelectorProvider = adaptiveTrackSelectorProvider;
        this.playlistTrackSelectionProvider = playlistTrackSelectionProvider;
        this.trackSelectionProvider = trackSelectionProvider;
        this.trackSelectionConfigProvider = trackSelectionConfigProvider;
        this.playbackProvider = playbackProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    /**
     * The constructor is private, so this static method is the only way to build the factory; the
     * providers must arrive in the order get relies on.
     */
    public static SourceCreatorFactory create(Provider eventEmitterProvider, Provider configProvider, Provider playlistBuilderProvider, Provider adaptiveTrackSelectorProvider, Provider playlistTrackSelectionProvider, Provider trackSelectionProvider, Provider trackSelectionConfigProvider, Provider playbackProvider, Provider deficiencyServiceProvider) {
        return new SourceCreatorFactory(eventEmitterProvider, configProvider, playlistBuilderProvider, adaptiveTrackSelectorProvider, playlistTrackSelectionProvider, trackSelectionProvider, trackSelectionConfigProvider, playbackProvider, deficiencyServiceProvider);
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's order. A provider bound to another type fails here
        // with a ClassCastException, not at create. get returns Object because the raw Factory
        // type is implemented.
        return new PlaylistManager((EventEmitter) eventEmitterProvider.get(), (PlayerConfig) configProvider.get(),
                (SourceProvider) playlistBuilderProvider.get(), (AdaptiveTrackSelector) adaptiveTrackSelectorProvider.get(),
                (TrackParametersOverride) playlistTrackSelectionProvider.get(),
                (BitmovinTrackSelection.BitmovinTrackSelectionFactory) trackSelectionProvider.get(),
                (TrackParametersTransformer) trackSelectionConfigProvider.get(), (ExoPlayerAdapter) playbackProvider.get(),
                (DeficiencyFactory) deficiencyServiceProvider.get());
    }
}
