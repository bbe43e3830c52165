/*
 * Dagger factory that builds a new AdVolumeController on each get call from a coroutine scope
 * provider, the playlist store and the ads adapter.
 */
package com.bitmovin.player.core.ads;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the playlist's AdVolumeController, which hands the player's volume on to the ads.
 */
public final class AdPlaybackFactory implements Factory {
    private final Provider playlistScopeProvider;
    private final Provider playlistStoreProvider;
    private final Provider adManagerProvider;

    private AdPlaybackFactory(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider adManagerProvider) {
        this.playlistScopeProvider = playlistScopeProvider;
        this.playlistStoreProvider = playlistStoreProvider;
        this.adManagerProvider = adManagerProvider;
    }

    public static AdPlaybackFactory create(Provider playlistScopeProvider, Provider playlistStoreProvider, Provider adManagerProvider) {
        return new AdPlaybackFactory(playlistScopeProvider, playlistStoreProvider, adManagerProvider);
    }

    @Override
    public AdVolumeController get() {
        // The casts require playlistScopeProvider to supply a CoroutineScopeProvider,
        // playlistStoreProvider a PlayerStore and adManagerProvider an AdsAdapter; when that
        // adapter is a ScheduledAdsAdapter, its volume, mute and unmute calls do nothing.
        return new AdVolumeController((CoroutineScopeProvider) playlistScopeProvider.get(), (PlayerStore) playlistStoreProvider.get(),
                (AdsAdapter) adManagerProvider.get());
    }
}
