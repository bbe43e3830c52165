// Stand-in for the player's media engine (a Media3 build, not served here): an open DRM session,
// shared by reference count; with its licence once the key request succeeded, or its error.
package com.bitmovin.media3.exoplayer.drm;

import androidx.annotation.Nullable;

public final class DrmSession {
    public static final int STATE_RELEASED = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_OPENED_WITH_KEYS = 4;

    private int referenceCount = 1;
    @Nullable
    private final byte[] licence;
    @Nullable
    private final Exception error;

    DrmSession(@Nullable byte[] licence, @Nullable Exception error) {
        this.licence = licence;
        this.error = error;
    }

    public void acquire(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        referenceCount++;
    }

    public void release(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        referenceCount--;
    }

    public int getState() {
        if (referenceCount <= 0) {
            return STATE_RELEASED;
        }
        return error == null ? STATE_OPENED_WITH_KEYS : STATE_ERROR;
    }

    @Nullable
    public Exception getError() {
        return error;
    }

    /** The licence that the key request returned. */
    @Nullable
    public byte[] getLicence() {
        return licence;
    }
}
