// Stand-in for the player's media engine (a Media3 build, not served here): argument and state
// checks.
package com.bitmovin.media3.common.util;

import androidx.annotation.Nullable;

public final class Assertions {
    private Assertions() {
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
