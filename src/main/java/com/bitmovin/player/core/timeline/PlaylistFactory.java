/*
 * Dagger factory for DvrWindowListener, which is built for a source id. get resolves the source id
 * string, SourceStore, EventEmitter3 and ExoPlayerAdapter providers and passes the results to a
 * new listener.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.SourceStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistFactory implements Factory {
    private final Provider eventEmitter;
    private final Provider exoPlayerAdapter;
    private final Provider sourceId;
    private final Provider sourceStore;

    /**
     * The first provider supplies the source id as a String, followed by the source store, event
     * emitter and ExoPlayer adapter. create forwards its arguments in this same order.
     */
    private PlaylistFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.sourceId = provider;
        this.sourceStore = provider2;
        this.eventEmitter = provider3;
        this.exoPlayerAdapter = provider4;
    }

    public static PlaylistFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PlaylistFactory(provider, provider2, provider3, provider4);
    }

    /**
     * newInstance takes ready instances, so callers can build a listener without going through the
     * providers.
     */
    public static DvrWindowListener newInstance(String sourceId, SourceStore sourceStore, EventEmitter3 eventEmitter3, ExoPlayerAdapter exoPlayerAdapter) {
        return new DvrWindowListener(sourceId, sourceStore, eventEmitter3, exoPlayerAdapter);
    }

    @Override
    public DvrWindowListener get() {
        return newInstance((String) this.sourceId.get(), (SourceStore) this.sourceStore.get(), (EventEmitter3) this.eventEmitter.get(), (ExoPlayerAdapter) this.exoPlayerAdapter.get());
    }
}
