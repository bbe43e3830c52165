// Stand-in for the Google Cast SDK (not served here).
package com.google.android.gms.cast.framework;

public class SessionManager {
    CastSession currentSession;

    public CastSession getCurrentCastSession() {
        return currentSession;
    }
}
