/*
 * Maps between sources and their playlist positions, reports emptiness, takes a callback to run
 * once ready, and can be destroyed.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.core.source2.Source2;

import kotlin.jvm.functions.Function0;

public interface CastSourceProvider {
    void destroy();

    Integer indexOf(Source source);

    boolean isEmpty();

    void runWhenReady(Function0 function0);

    Source2 sourceAt(int index);
}
