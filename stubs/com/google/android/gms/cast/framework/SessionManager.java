// Stand-in for the Google Cast SDK (not served here).
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one current session through start and end, telling listeners in order; the session id is
 * its route's id.
 */
public class SessionManager {
    private final CastContext context;
    CastSession currentSession;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();

    SessionManager(CastContext context) {
        this.context = context;
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        listeners.remove(listener);
    }

    /** Ends the current session, as the app's cast button would. */
    public void endCurrentSession(boolean stopCasting) {
        // stopCasting is ignored here; in the Cast SDK it decides whether the receiver app is
        // stopped too.
        CastSession session = currentSession;
        if (session != null) {
            end(session);
        }
    }

    void start(CastSession session) {
        currentSession = session;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(session);
        }
        context.notifyState(CastState.CONNECTING);
    }

    void started(CastSession session) {
        session.connected = true;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, session.getRoute().getId());
        }
        context.notifyState(CastState.CONNECTED);
    }

    void end(CastSession session) {
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(session);
        }
        session.connected = false;
        currentSession = null;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(session, 0);
        }
        context.postState(CastState.NOT_CONNECTED);
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }
}
