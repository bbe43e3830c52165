// Stand-in for the player's media engine (a Media3 build, not served here): the clock of the engine.
package com.bitmovin.media3.common.util;

public interface Clock {
    Clock DEFAULT = () -> System.nanoTime() / 1_000_000;

    long elapsedRealtime();
}
