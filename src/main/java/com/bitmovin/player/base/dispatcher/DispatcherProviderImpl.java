/*
 * Supplies the kotlinx coroutine dispatchers for default, main, main-immediate and IO work through
 * the DispatcherProvider interface. Each one is read from Dispatchers once, at construction, and
 * every call then returns the same cached instance.
 */
package com.bitmovin.player.base.dispatcher;

import com.bitmovin.player.base.internal.util.DispatcherProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherProviderImpl implements DispatcherProvider {
    private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    private final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    /**
     * This is the immediate variant of the main dispatcher, which runs work in place when already
     * on the main thread instead of dispatching it again.
     */
    private final MainCoroutineDispatcher mainImmediateDispatcher = Dispatchers.getMain().getImmediate();
    private final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    @Override
    public CoroutineDispatcher getDefault() {
        return defaultDispatcher;
    }

    @Override
    public MainCoroutineDispatcher getMain() {
        return mainDispatcher;
    }

    @Override
    public MainCoroutineDispatcher getMainImmediate() {
        return mainImmediateDispatcher;
    }

    @Override
    public CoroutineDispatcher getIo() {
        return ioDispatcher;
    }
}
