package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The playlist graph's connectionProvider binding (core/di/PlayerComponentFactory).
 */
public final class ConnectionFactory implements Factory {
    private final ConnectionModule connectionModule;

    private ConnectionFactory(ConnectionModule connectionModule) {
        this.connectionModule = connectionModule;
    }

    public static ConnectionFactory create(ConnectionModule connectionModule) {
        return new ConnectionFactory(connectionModule);
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("ConnectionFactory");
    }
}
