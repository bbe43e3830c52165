/*
 * Dagger factory for CastPlaybackTracker. Each get pulls the CastPlayback from its provider and
 * returns a new tracker built by newInstance, which callers can also use directly with an instance
 * they already hold.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.cast.CastPlayback;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HlsSourceFactory implements Factory {
    private final Provider castPlayback;

    private HlsSourceFactory(Provider provider) {
        this.castPlayback = provider;
    }

    public static HlsSourceFactory create(Provider provider) {
        return new HlsSourceFactory(provider);
    }

    public static CastPlaybackTracker newInstance(CastPlayback castPlayback) {
        return new CastPlaybackTracker(castPlayback);
    }

    @Override
    public CastPlaybackTracker get() {
        return newInstance((CastPlayback) this.castPlayback.get());
    }
}
