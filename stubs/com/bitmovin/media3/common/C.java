// Stand-in for the player's media engine (a Media3 build, not served here): the DRM scheme id that is read.
package com.bitmovin.media3.common;

import java.util.UUID;

public final class C {
    public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final int CRYPTO_TYPE_NONE = 0;
    public static final int CRYPTO_TYPE_FRAMEWORK = 2;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int INDEX_UNSET = -1;
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_METADATA = 5;
    public static final int SELECTION_REASON_UNKNOWN = 0;
    public static final int SELECTION_REASON_CUSTOM_BASE = 10000;
    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int SELECTION_FLAG_AUTOSELECT = 1 << 2;
    public static final int ROLE_FLAG_SUBTITLE = 1 << 7;
    public static final int FORMAT_HANDLED = 4;
    public static final int FORMAT_UNSUPPORTED_TYPE = 0;
    public static final float RATE_UNSET = -Float.MAX_VALUE;

    private C() {
    }

    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final int TRACK_TYPE_DEFAULT = 0;
    public static final int DATA_TYPE_UNKNOWN = 0;
    public static final int DATA_TYPE_MEDIA = 1;
    public static final int DATA_TYPE_DRM = 3;

    /**
     * Only TIME_UNSET passes unchanged here; Media3 also passes Long.MIN_VALUE (end of source)
     * unchanged, which this stub multiplies to 0.
     */
    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET ? TIME_UNSET : timeMs * 1000;
    }
}
