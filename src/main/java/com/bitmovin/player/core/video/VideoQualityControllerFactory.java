/*
 * A dependency-injection factory that builds a new DefaultAutoPreferredAudioQualityProcessor on
 * each get() call, exposed through its AutoPreferredAudioQualityProcessor interface. It passes the
 * source's id string, its SourceStore and a CoroutineScopeProvider3, read from the three providers
 * in that order.
 */
package com.bitmovin.player.core.video;

import com.bitmovin.player.core.audioquality.AutoPreferredAudioQualityProcessor;
import com.bitmovin.player.core.audioquality.DefaultAutoPreferredAudioQualityProcessor;
import com.bitmovin.player.core.scope.CoroutineScopeProvider3;
import com.bitmovin.player.core.sourcestate.SourceStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the source's processor that sets the preferred audio quality back to automatic.
 */
public final class VideoQualityControllerFactory implements Factory<AutoPreferredAudioQualityProcessor> {
    private final Provider sourceIdProvider;
    private final Provider sourceStoreProvider;
    private final Provider sourceScopeProvider;

    private VideoQualityControllerFactory(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.sourceStoreProvider = sourceStoreProvider;
        this.sourceScopeProvider = sourceScopeProvider;
    }

    public static VideoQualityControllerFactory create(Provider sourceIdProvider, Provider sourceStoreProvider, Provider sourceScopeProvider) {
        return new VideoQualityControllerFactory(sourceIdProvider, sourceStoreProvider, sourceScopeProvider);
    }

    @Override
    public AutoPreferredAudioQualityProcessor get() {
        // The scope provider must yield a CoroutineScopeProvider3 specifically. A value of another
        // scope type fails the cast with a ClassCastException.
        return new DefaultAutoPreferredAudioQualityProcessor((String) sourceIdProvider.get(), (SourceStore) sourceStoreProvider.get(), (CoroutineScopeProvider3) sourceScopeProvider.get());
    }
}
