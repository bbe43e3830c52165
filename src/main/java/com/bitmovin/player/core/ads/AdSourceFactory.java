/*
 * Dagger factory that builds a new AdScheduleController on each get call from a coroutine scope
 * provider, an AdSchedule and an event emitter.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the item's public ad break schedule, an AdScheduleController.
 */
public final class AdSourceFactory implements Factory<AdScheduleController> {
    private final Provider playlistScopeProvider;
    private final Provider adListenerProvider;
    private final Provider eventEmitterProvider;

    /**
     * Only stores the providers; none of them is read until get.
     */
    private AdSourceFactory(Provider playlistScopeProvider, Provider adListenerProvider, Provider eventEmitterProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.adListenerProvider = adListenerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static AdSourceFactory create(Provider playlistScopeProvider, Provider adListenerProvider, Provider eventEmitterProvider) {
        return new AdSourceFactory(playlistScopeProvider, adListenerProvider, eventEmitterProvider);
    }

    @Override
    public AdScheduleController get() {
        // adListenerProvider must supply an AdSchedule, whose schedule is a StateFlow of ad items;
        // playlistScopeProvider must supply a CoroutineScopeProvider and eventEmitterProvider an
        // EventEmitter. Another type throws ClassCastException here.
        return new AdScheduleController((CoroutineScopeProvider) playlistScopeProvider.get(), (AdSchedule) adListenerProvider.get(),
                (EventEmitter) eventEmitterProvider.get());
    }
}
