/*
 * A dependency-injection factory that, on each get() call, reads a PlayerStore2 and a
 * SourceProvider from its two providers. It hands them to TrackInfoProviderFactory.newInstance and
 * returns the result as a plain Object.
 */
package com.bitmovin.player.core.trackselection;

import com.bitmovin.player.core.abr.SourceTrackParametersResolver;
import com.bitmovin.player.core.abr.TrackInfoProviderFactory;
import com.bitmovin.player.core.source2.SourceProvider;
import com.bitmovin.player.core.sourcestate.PlayerStore2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the SourceTrackParametersResolver from the store and the playlist's source provider.
 */
public final class PlaylistTrackSelectionFactory implements Factory {
    /**
     * This provider must yield a PlayerStore2, whatever its name suggests, because get() casts its
     * value to that type.
     */
    private final Provider sourceStateManagerProvider;
    /**
     * This provider must yield a SourceProvider, the second argument of newInstance.
     */
    private final Provider playlistBuilderProvider;

    private PlaylistTrackSelectionFactory(Provider sourceStateManagerProvider, Provider playlistBuilderProvider) {
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.playlistBuilderProvider = playlistBuilderProvider;
    }

    public static PlaylistTrackSelectionFactory create(Provider sourceStateManagerProvider, Provider playlistBuilderProvider) {
        return new PlaylistTrackSelectionFactory(sourceStateManagerProvider, playlistBuilderProvider);
    }

    @Override
    public Object get() {
        // The argument order matters: the store comes first and the source provider second.
        return TrackInfoProviderFactory.newInstance((PlayerStore2) sourceStateManagerProvider.get(), (SourceProvider) playlistBuilderProvider.get());
    }
}
