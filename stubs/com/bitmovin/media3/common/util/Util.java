// Stand-in for the player's media engine (a Media3 build, not served here): the engine's helpers
// that the player calls.
package com.bitmovin.media3.common.util;

import com.bitmovin.media3.common.C;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Objects;

public final class Util {
    /** Whether the engine normalizes the language codes of tracks; the player sets it from its tweaks. */
    public static boolean normalizeLanguageCode = true;

    private Util() {
    }

    /** "appName/versionName (Linux; Android release)". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + (versionName == null ? "?" : versionName) + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }

    /** A URI without a scheme, or with the file scheme, names a local file. */
    public static boolean isLocalFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return TextUtils.isEmpty(scheme) || "file".equals(scheme);
    }

    public static boolean areEqual(@Nullable Object first, @Nullable Object second) {
        return Objects.equals(first, second);
    }

    /**
     * The milliseconds since the epoch of an xs:dateTime such as 2024-05-01T10:00:00.5Z; a time
     * without a zone is UTC.
     */
    public static long parseXsDateTime(String value) {
        try {
            return OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    public static long msToUs(long timeMs) {
        return C.msToUs(timeMs);
    }
}
