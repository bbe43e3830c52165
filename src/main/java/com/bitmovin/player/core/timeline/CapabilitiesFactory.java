/*
 * Dagger factory that builds a TargetSyncController from a provided BufferGuard. create wraps the
 * provider, and each get call fetches the BufferGuard and constructs a new controller through
 * newInstance.
 */
package com.bitmovin.player.core.timeline;

import com.bitmovin.player.core.buffer.BufferGuard;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CapabilitiesFactory implements Factory {
    private final Provider bufferGuard;

    private CapabilitiesFactory(Provider provider) {
        this.bufferGuard = provider;
    }

    public static CapabilitiesFactory create(Provider provider) {
        return new CapabilitiesFactory(provider);
    }

    public static TargetSyncController newInstance(BufferGuard bufferGuard) {
        return new TargetSyncController(bufferGuard);
    }

    @Override
    public TargetSyncController get() {
        return newInstance((BufferGuard) this.bufferGuard.get());
    }
}
