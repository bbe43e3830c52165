/*
 * Dagger factory with no dependencies that makes a new DefaultPlayerStore on each get().
 */
package com.bitmovin.player.core.store;

import com.bitmovin.player.core.sourcestate.DefaultPlayerStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for an empty player store.
 */
public final class StateFactory implements Factory<DefaultPlayerStore> {


    private StateFactory() {

    }

    public static StateFactory create() {
        return new StateFactory();
    }

    @Override
    public DefaultPlayerStore get() {
        // The store starts with no states; SourceStateManagerFactory then adds the PlayerState to
        // it.
        return new DefaultPlayerStore();
    }
}
