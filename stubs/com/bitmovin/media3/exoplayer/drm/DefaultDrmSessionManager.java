// Stand-in for the player's media engine (a Media3 build, not served here): the DRM session manager
// of one scheme. There is no media DRM here: a session's key request carries the format's scheme
// data as it is, and the session keeps the licence that the callback returns (or the error).
package com.bitmovin.media3.exoplayer.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.DrmInitData;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.exoplayer.analytics.PlayerId;

import java.util.List;
import java.util.UUID;

public class DefaultDrmSessionManager implements DrmSessionManager {
    private final UUID uuid;
    private final MediaDrmCallback callback;
    @Nullable
    private Looper playbackLooper;

    private DefaultDrmSessionManager(UUID uuid, MediaDrmCallback callback) {
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        this.playbackLooper = playbackLooper;
    }

    @Nullable
    @Override
    public DrmSession acquireSession(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        if (playbackLooper == null) {
            throw new IllegalStateException("setPlayer must be called before a session is acquired");
        }
        List<DrmInitData.SchemeData> schemeDatas =
                format.drmInitData == null ? null : format.drmInitData.findSchemeData(uuid);
        if (schemeDatas == null || schemeDatas.isEmpty()) {
            return null;
        }
        byte[] data = schemeDatas.get(0).data;
        try {
            byte[] licence = callback.executeKeyRequest(uuid, new ExoMediaDrm.KeyRequest(data == null ? new byte[0] : data, ""));
            return new DrmSession(licence, null);
        } catch (Exception e) {
            return new DrmSession(null, e);
        }
    }

    @Override
    public int getCryptoType(Format format) {
        return format.drmInitData == null ? C.CRYPTO_TYPE_NONE : C.CRYPTO_TYPE_FRAMEWORK;
    }

    public static final class Builder {
        private UUID uuid = C.WIDEVINE_UUID;

        public Builder setUuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        public DefaultDrmSessionManager build(MediaDrmCallback callback) {
            return new DefaultDrmSessionManager(uuid, callback);
        }
    }
}
