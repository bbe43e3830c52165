// Stand-in for the player's media engine (a Media3 build, not served here): a service that keeps
// media sessions for the controllers that bind to it. No controller binds here.
package com.bitmovin.media3.session;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaSessionService extends Service {
    private final List<MediaSession> sessions = new ArrayList<>();

    @Nullable
    public abstract MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo);

    public final void addSession(MediaSession session) {
        if (!sessions.contains(session)) {
            sessions.add(session);
        }
    }

    public final void removeSession(MediaSession session) {
        sessions.remove(session);
    }

    public final boolean isSessionAdded(MediaSession session) {
        return sessions.contains(session);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
