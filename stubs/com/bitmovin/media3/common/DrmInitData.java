// Stand-in for the player's media engine (a Media3 build, not served here): the DRM data of a
// format, one scheme data per DRM system. Equal when they hold equal scheme data.
package com.bitmovin.media3.common;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class DrmInitData {
    private final List<SchemeData> schemeDatas;

    public DrmInitData(List<SchemeData> schemeDatas) {
        this.schemeDatas = new ArrayList<>(schemeDatas);
    }

    public int getSchemeDataCount() {
        return schemeDatas.size();
    }

    public SchemeData get(int index) {
        return schemeDatas.get(index);
    }

    /** The scheme data of the DRM system with this id. */
    public List<SchemeData> findSchemeData(UUID uuid) {
        List<SchemeData> found = new ArrayList<>();
        for (SchemeData schemeData : schemeDatas) {
            if (schemeData.uuid.equals(uuid)) {
                found.add(schemeData);
            }
        }
        return found;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof DrmInitData && schemeDatas.equals(((DrmInitData) other).schemeDatas);
    }

    @Override
    public int hashCode() {
        return schemeDatas.hashCode();
    }

    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        @Nullable
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, @Nullable byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (!(other instanceof SchemeData)) {
                return false;
            }
            SchemeData that = (SchemeData) other;
            return uuid.equals(that.uuid) && Objects.equals(mimeType, that.mimeType) && Arrays.equals(data, that.data);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uuid, mimeType) * 31 + Arrays.hashCode(data);
        }
    }
}
