// Stand-in for the player's media engine (a Media3 build, not served here): media file types.
// The type inference is the engine's work; this stand-in knows no type.
package com.bitmovin.media3.common;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public final class FileTypes {
    public static final int UNKNOWN = -1;
    public static final int TS = 11;

    private FileTypes() {
    }

    public static int inferFileTypeFromMimeType(@Nullable String mimeType) {
        return UNKNOWN;
    }

    public static int inferFileTypeFromResponseHeaders(Map<String, List<String>> responseHeaders) {
        return UNKNOWN;
    }

    public static int inferFileTypeFromUri(Uri uri) {
        return UNKNOWN;
    }
}
