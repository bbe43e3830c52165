package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.cast.DefaultManifestParser;

import dagger.internal.Factory;

/**
 * Dagger factory of the cast part's manifest parser, from the player's handler module.
 */
public final class SessionModule implements Factory<DefaultManifestParser> {
    private final HandlerModule handlerModule;

    private SessionModule(HandlerModule handlerModule) {
        this.handlerModule = handlerModule;
    }

    public static SessionModule provide(HandlerModule handlerModule) {
        return new SessionModule(handlerModule);
    }

    @Override
    public DefaultManifestParser get() {
        return new DefaultManifestParser();
    }
}
