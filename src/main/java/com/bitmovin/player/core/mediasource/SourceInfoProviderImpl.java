/*
 * Implements SourceInfoProvider by forwarding every call unchanged to a SourceInfoCreator. The
 * create helper wraps one fixed instance in a Dagger provider.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.media3.common.Timeline;
import com.bitmovin.player.api.source.SourceOptions;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SourceInfoProviderImpl implements SourceInfoProvider {
    private final SourceInfoCreator delegate;

    SourceInfoProviderImpl(SourceInfoCreator delegate) {
        this.delegate = delegate;
    }

    @Override // com.bitmovin.player.core.mediasource.SourceInfoProvider
    public WindowOptionsTimeline createSourceInfo(Timeline timeline, SourceOptions sourceOptions) {
        return this.delegate.createSourceInfo(timeline, sourceOptions);
    }

    public static Provider create(SourceInfoCreator delegate) {
        // InstanceFactory returns this same object on every get, so every consumer of the provider
        // shares one implementation and one delegate.
        return InstanceFactory.create(new SourceInfoProviderImpl(delegate));
    }
}
