package com.bitmovin.player.core.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's audioTrackProvider binding (core/di/PlayerComponentFactory).
 */
public final class SourceAudioTrackFactory implements Factory {
    private final Provider sourceConfigProvider;
    private final Provider mediaConfigProvider;
    private final Provider deficiencyServiceProvider;

    private SourceAudioTrackFactory(Provider sourceConfigProvider, Provider mediaConfigProvider, Provider deficiencyServiceProvider) {
        this.sourceConfigProvider = sourceConfigProvider;
        this.mediaConfigProvider = mediaConfigProvider;
        this.deficiencyServiceProvider = deficiencyServiceProvider;
    }

    public static SourceAudioTrackFactory create(Provider sourceConfigProvider, Provider mediaConfigProvider, Provider deficiencyServiceProvider) {
        return new SourceAudioTrackFactory(sourceConfigProvider, mediaConfigProvider, deficiencyServiceProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SourceAudioTrackFactory");
    }
}
