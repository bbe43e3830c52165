package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.ima.ImaAdvertisingFactory;

import dagger.internal.Factory;

/**
 * The IMA advertising factory: null, as the playlist builds none (AdSourceManager then drops IMA items with a warning).
 */
public final class ConnectionFactory implements Factory<ImaAdvertisingFactory> {
    private final ConnectionModule connectionModule;

    private ConnectionFactory(ConnectionModule connectionModule) {
        this.connectionModule = connectionModule;
    }

    public static ConnectionFactory create(ConnectionModule connectionModule) {
        return new ConnectionFactory(connectionModule);
    }

    @Override
    public ImaAdvertisingFactory get() {
        return null;
    }
}
