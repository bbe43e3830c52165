/*
 * Dagger factory that builds a new CastAwareAdvertisingApi on each get call, joining a local
 * playback facade, a cast player, a remote control, the player's advertising API and a coroutine
 * scope provider.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.core.cast.RemoteControl;
import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.source2.CastPlayer;
import com.bitmovin.player.core.source2.PlaybackFacade;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's advertising API, a CastAwareAdvertisingApi over the local player and the player's advertising API.
 */
public final class AdScheduleFactory implements Factory<CastAwareAdvertisingApi> {
    private final Provider playlistItemProvider;
    private final Provider schedulingProvider;
    private final Provider subscriptionProvider;
    private final Provider adPlaybackStateProvider;
    private final Provider playlistScopeProvider;

    private AdScheduleFactory(Provider playlistItemProvider, Provider schedulingProvider, Provider subscriptionProvider, Provider adPlaybackStateProvider, Provider playlistScopeProvider) {
        this.playlistItemProvider = playlistItemProvider;
        this.schedulingProvider = schedulingProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.adPlaybackStateProvider = adPlaybackStateProvider;
        this.playlistScopeProvider = playlistScopeProvider;
    }

    /**
     * Parameters are positional and stored as given; get reads them in the order the
     * CastAwareAdvertisingApi constructor takes them, so a provider passed in the wrong slot fails
     * only when get runs.
     */
    public static AdScheduleFactory create(Provider playlistItemProvider, Provider schedulingProvider, Provider subscriptionProvider, Provider adPlaybackStateProvider, Provider playlistScopeProvider) {
        return new AdScheduleFactory(playlistItemProvider, schedulingProvider, subscriptionProvider, adPlaybackStateProvider, playlistScopeProvider);
    }

    @Override
    public CastAwareAdvertisingApi get() {
        // The casts require playlistItemProvider to supply a PlaybackFacade, schedulingProvider a
        // CastPlayer, subscriptionProvider a RemoteControl, adPlaybackStateProvider an
        // AdvertisingApi and playlistScopeProvider a CoroutineScopeProvider; a wrong type throws
        // ClassCastException at this call.
        return new CastAwareAdvertisingApi((PlaybackFacade) playlistItemProvider.get(), (CastPlayer) schedulingProvider.get(), (RemoteControl) subscriptionProvider.get(), (AdvertisingApi) adPlaybackStateProvider.get(), (CoroutineScopeProvider) playlistScopeProvider.get());
    }
}
