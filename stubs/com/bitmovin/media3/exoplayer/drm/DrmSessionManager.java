// Stand-in for the player's media engine (a Media3 build, not served here): manages the DRM sessions
// of a media source. By default it plays clear content only: it opens no session.
package com.bitmovin.media3.exoplayer.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;

public interface DrmSessionManager {
    /** The manager of a source that plays no protected content. */
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {
    };

    /** A hold on a session acquired ahead of playback. */
    interface DrmSessionReference {
        DrmSessionReference EMPTY = () -> {
        };

        void release();
    }

    default void prepare() {
    }

    default void release() {
    }

    default void setPlayer(Looper playbackLooper, PlayerId playerId) {
    }

    /** The session for the format's DRM data, acquired for the caller; null for a clear format. */
    @Nullable
    default DrmSession acquireSession(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return null;
    }

    /** Acquires the format's session ahead of playback and holds it until the reference is released. */
    default DrmSessionReference preacquireSession(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher,
            Format format) {
        DrmSession session = acquireSession(eventDispatcher, format);
        return session == null ? DrmSessionReference.EMPTY : () -> session.release(eventDispatcher);
    }

    default int getCryptoType(Format format) {
        return C.CRYPTO_TYPE_NONE;
    }
}
