/*
 * A dependency-injection factory that passes the SourceProvider from its single provider to
 * TrackInfoFactory.newInstance on every get() call. It returns whatever that builds, typed as
 * Object.
 */
package com.bitmovin.player.core.trackselection;

import com.bitmovin.player.core.abr.SourceAbrParametersProvider;
import com.bitmovin.player.core.abr.TrackInfoFactory;
import com.bitmovin.player.core.source2.SourceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the SourceAbrParametersProvider from the playlist's source provider.
 */
public final class TrackSelectionConfigFactory implements Factory {
    private final Provider playlistBuilderProvider;

    private TrackSelectionConfigFactory(Provider playlistBuilderProvider) {
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static TrackSelectionConfigFactory create(Provider playlistBuilderProvider) {
        return new TrackSelectionConfigFactory(playlistBuilderProvider);
    }

    @Override
    public Object get() {
        // The provider must yield a SourceProvider, or the cast throws a ClassCastException.
        return TrackInfoFactory.newInstance((SourceProvider) playlistBuilderProvider.get());
    }
}
