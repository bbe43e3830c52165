// Stand-in for the Google Cast SDK (not served here): the status codes of cast results.
package com.google.android.gms.cast;

public final class CastStatusCodes {
    public static final int SUCCESS = 0;
    public static final int CANCELED = 2002;

    private CastStatusCodes() {
    }
}
