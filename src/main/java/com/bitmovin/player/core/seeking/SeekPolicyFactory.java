package com.bitmovin.player.core.seeking;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The source graph's seekPolicyProvider binding (core/di/PlayerComponentFactory).
 */
public final class SeekPolicyFactory implements Factory {
    private final Provider seekConfigProvider;
    private final Provider seekStateProvider;

    private SeekPolicyFactory(Provider seekConfigProvider, Provider seekStateProvider) {
        this.seekConfigProvider = seekConfigProvider;
        this.seekStateProvider = seekStateProvider;
    }

    public static SeekPolicyFactory create(Provider seekConfigProvider, Provider seekStateProvider) {
        return new SeekPolicyFactory(seekConfigProvider, seekStateProvider);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SeekPolicyFactory");
    }
}
