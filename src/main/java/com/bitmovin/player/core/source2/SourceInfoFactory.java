package com.bitmovin.player.core.source2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The player graph's sourceInfoProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceInfoFactory implements Factory {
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
        throw new UnsupportedOperationException("SourceInfoFactory");
    }
}
