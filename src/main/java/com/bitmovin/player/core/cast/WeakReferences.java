/*
 * Checks whether a WeakReference still holds its referent. A true answer can go stale after any
 * garbage collection.
 */
package com.bitmovin.player.core.cast;

import java.lang.ref.WeakReference;

public abstract class WeakReferences {
    public static final boolean isAlive(WeakReference<?> weakReference) {
        return hasReferent(weakReference);
    }

    private static final boolean hasReferent(WeakReference<?> weakReference) {
        return weakReference.get() != null;
    }
}
