/*
 * Dagger factory that builds a new VolumeController on each get from four providers: a
 * CoroutineScopeProvider, the PlayerStore2, an EventEmitter2 and the ExoPlayerAdapter. create only
 * stores them, and they are resolved in constructor order when get runs.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.coroutine.CoroutineScopeProvider;
import com.bitmovin.player.core.event.EventEmitter2;
import com.bitmovin.player.core.exoplayer.ExoPlayerAdapter;
import com.bitmovin.player.core.sourcestate.PlayerStore2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the player's VolumeController.
 */
public final class SourceInfoFactory implements Factory {
    /**
     * As the casts in get show, subtitleProvider supplies the CoroutineScopeProvider and
     * sourceStateManagerProvider supplies the PlayerStore2.
     */
    private final Provider subtitleProvider;
    private final Provider sourceStateManagerProvider;
    private final Provider eventEmitterProvider;
    private final Provider playbackProvider;

    private SourceInfoFactory(Provider subtitleProvider, Provider sourceStateManagerProvider, Provider eventEmitterProvider, Provider playbackProvider) {
        this.subtitleProvider = subtitleProvider;
        this.sourceStateManagerProvider = sourceStateManagerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.playbackProvider = playbackProvider;
    }

    public static SourceInfoFactory create(Provider subtitleProvider, Provider sourceStateManagerProvider, Provider eventEmitterProvider, Provider playbackProvider) {
        return new SourceInfoFactory(subtitleProvider, sourceStateManagerProvider, eventEmitterProvider, playbackProvider);
    }

    @Override
    public Object get() {
        // get returns Object because the raw Factory type is implemented. A provider bound to
        // another type fails here with a ClassCastException.
        return new VolumeController((CoroutineScopeProvider) subtitleProvider.get(), (PlayerStore2) sourceStateManagerProvider.get(),
                (EventEmitter2) eventEmitterProvider.get(), (ExoPlayerAdapter) playbackProvider.get());
    }
}
