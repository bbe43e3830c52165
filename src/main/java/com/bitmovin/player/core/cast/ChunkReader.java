/*
 * Closeable source offering single reads and suspending reads of a requested chunk length.
 */
package com.bitmovin.player.core.cast;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

public interface ChunkReader extends Closeable {
    int read();

    Object readChunk(int length, Continuation continuation);
}
