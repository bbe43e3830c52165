/*
 * Creates SourceRequest objects from a source config and a remote control config, and offers a
 * shared instance for injection.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import com.bitmovin.player.api.source.SourceConfig;

public final class SourceRequestFactory {
    /**
     * The JVM initializes this holder once, on the first instance() call, so all callers of
     * instance() share one factory without locking.
     */
    private abstract static class SingletonHolder {
        static final SourceRequestFactory INSTANCE = new SourceRequestFactory();
    }

    public static SourceRequest newRequest(SourceConfig sourceConfig, RemoteControlConfig remoteControlConfig) {
        return new SourceRequest(sourceConfig, remoteControlConfig);
    }

    public SourceRequest createRequest(SourceConfig sourceConfig, RemoteControlConfig remoteControlConfig) {
        return newRequest(sourceConfig, remoteControlConfig);
    }

    public static SourceRequestFactory instance() {
        return SingletonHolder.INSTANCE;
    }
}
