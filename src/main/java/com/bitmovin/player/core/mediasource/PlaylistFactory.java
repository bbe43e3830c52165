/*
 * Builds a Playlist for one source from seven dependencies: a source id string, the player and
 * source configuration, the player store, a source provider, a DRM session manager provider and an
 * event emitter. create keeps the providers. get resolves every provider on each call and hands
 * the values to newInstance, which calls the Playlist constructor, so each get creates a separate
 * Playlist.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider2;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistFactory implements Factory {
    /**
     * Must yield a DrmSessionManagerProvider2, the type the cast in get requires.
     */
    private final Provider drmSessionManagerProvider;
    private final Provider eventEmitter3Provider;
    private final Provider playerConfigProvider;
    private final Provider playerStoreProvider;
    private final Provider sourceConfigProvider;
    private final Provider sourceIdProvider;
    private final Provider sourceProviderProvider;

    /**
     * Providers are taken positionally in the same order as the newInstance parameters; a swapped
     * pair surfaces as a ClassCastException in get.
     */
    private PlaylistFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.sourceIdProvider = provider;
        this.playerConfigProvider = provider2;
        this.playerStoreProvider = provider3;
        this.sourceProviderProvider = provider4;
        this.sourceConfigProvider = provider5;
        this.drmSessionManagerProvider = provider6;
        this.eventEmitter3Provider = provider7;
    }

    @Override
    public Playlist get() {
        // Providers are resolved left to right in parameter order. A provider that throws aborts
        // the call before the Playlist is created.
        return newInstance((String) this.sourceIdProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (PlayerStore) this.playerStoreProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (SourceConfig) this.sourceConfigProvider.get(), (DrmSessionManagerProvider2) this.drmSessionManagerProvider.get(), (EventEmitter3) this.eventEmitter3Provider.get());
    }

    public static PlaylistFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new PlaylistFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static Playlist newInstance(String str, PlayerConfig playerConfig, PlayerStore playerStore, SourceProvider sourceProvider, SourceConfig sourceConfig, DrmSessionManagerProvider2 drmSessionManagerProvider2, EventEmitter3 eventEmitter3) {
        return new Playlist(str, playerConfig, playerStore, sourceProvider, sourceConfig, drmSessionManagerProvider2, eventEmitter3);
    }
}
