/*
 * Dagger factory that builds a BitmovinTrackSelection.BitmovinTrackSelectionFactory from the
 * player config and an EventEmitter2. Each call to get resolves both providers and creates a new
 * factory, so any caller that needs one shared instance must keep it itself.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.event.EventEmitter2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackSelectionFactory implements Factory<BitmovinTrackSelection.BitmovinTrackSelectionFactory> {
    private final Provider configProvider;
    private final Provider eventEmitterProvider;

    /**
     * The first provider must yield the PlayerConfig and the second the EventEmitter2, because get
     * casts them in that order.
     */
    private TrackSelectionFactory(Provider provider, Provider provider2) {
        this.configProvider = provider;
        this.eventEmitterProvider = provider2;
    }

    @Override
    public BitmovinTrackSelection.BitmovinTrackSelectionFactory get() {
        return newInstance((PlayerConfig) this.configProvider.get(), (EventEmitter2) this.eventEmitterProvider.get());
    }

    public static TrackSelectionFactory create(Provider provider, Provider provider2) {
        return new TrackSelectionFactory(provider, provider2);
    }

    public static BitmovinTrackSelection.BitmovinTrackSelectionFactory newInstance(PlayerConfig playerConfig, EventEmitter2 eventEmitter2) {
        return new BitmovinTrackSelection.BitmovinTrackSelectionFactory(playerConfig, eventEmitter2);
    }
}
