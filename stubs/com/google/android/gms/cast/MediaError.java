// Stand-in for the Google Cast SDK (not served here): a media error that a receiver reports.
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

public final class MediaError {
    private final String type;
    @Nullable
    private final String reason;
    @Nullable
    private final Integer detailedErrorCode;

    public MediaError(String type, @Nullable String reason, @Nullable Integer detailedErrorCode) {
        this.type = type;
        this.reason = reason;
        this.detailedErrorCode = detailedErrorCode;
    }

    public String getType() {
        return type;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public Integer getDetailedErrorCode() {
        return detailedErrorCode;
    }
}
