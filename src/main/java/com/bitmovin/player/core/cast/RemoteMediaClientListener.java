/*
 * Callback told when the RemoteMediaClient changes, with a reset hook.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public interface RemoteMediaClientListener {
    void onClientChanged(RemoteMediaClient remoteMediaClient);

    void reset();
}
