// Stand-in for androidx.mediarouter (not served here): a remote playback client bound to a route.
package androidx.mediarouter.media;

import android.content.Context;

public class RemotePlaybackClient {
    public RemotePlaybackClient(Context context, MediaRouter.RouteInfo route) {
    }
}
