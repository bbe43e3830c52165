/*
 * Guards against attaching a Source2 twice: ensureDetached throws IllegalStateException when the
 * source reports it is already attached to a player.
 */
package com.bitmovin.player.core.source2;

public abstract class SourceUtils {
    private static final void checkDetached(Source2 source2) {
        if (source2.isAttachedToPlayer()) {
            throw new IllegalStateException("The source is already attached to a player".toString());
        }
    }

    public static final void ensureDetached(Source2 source2) {
        checkDetached(source2);
    }
}
