// Stand-in for the Google Cast SDK (not served here): a session with the receiver behind one media
// route. What is sent while connected reaches the route and is kept as "namespace message".
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CastSession {
    private final MediaRouter.RouteInfo route;
    private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new HashMap<>();
    private final List<String> sentMessages = new ArrayList<>();
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    boolean connected;

    CastSession(MediaRouter.RouteInfo route) {
        this.route = route;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callbacks) throws IOException {
        if (!connected) {
            throw new IOException("session is not connected");
        }
        messageCallbacks.put(namespace, callbacks);
    }

    public PendingResult<Status> sendMessage(String namespace, String message) {
        if (!connected) {
            return new PendingResult<>(new Status(2100));
        }
        sentMessages.add(namespace + " " + message);
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    /** The receiver's device, named as its route. */
    public CastDevice getCastDevice() {
        return new CastDevice(route.getName());
    }

    /** The route whose receiver this session talks to. */
    public MediaRouter.RouteInfo getRoute() {
        return route;
    }

    /** What reached the receiver, as "namespace message", oldest first. */
    public List<String> getSentMessages() {
        return sentMessages;
    }

    /** The client of the receiver's media, while the session is connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    /** The receiver's volume, 0 to 1; no receiver plays here, so it is silent. */
    public double getVolume() {
        return 0;
    }
}
