/*
 * Dagger factory that supplies the seek mode: each get() reads the current value of the config
 * provider, casts it to PlaybackConfig and returns its seek mode.
 */
package com.bitmovin.player.core.seeking;

import com.bitmovin.player.api.PlaybackConfig;
import com.bitmovin.player.api.SeekMode;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the seek mode the source's seeks take, from the seek config.
 */
public final class SeekPolicyFactory implements Factory<SeekMode> {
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
    public SeekMode get() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // PlaybackConfig, and the config is read anew on every call.
        return ((PlaybackConfig) seekConfigProvider.get()).getSeekMode();
    }
}
