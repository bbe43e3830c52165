package com.bitmovin.player.core.recovery;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the exception handler that the engine is given, which hands its calls to the handler set now.
 */
public final class RecoveryFactory implements Factory {


    private RecoveryFactory() {

    }

    public static RecoveryFactory create() {
        return new RecoveryFactory();
    }

    @Override
    public Object get() {
        return new DelegatingExceptionHandler();
    }
}
