// Stand-in for the player's media engine (a Media3 build, not served here): the conditions that
// downloads wait for. This stand-in checks the network requirement through the connectivity
// service; the device's other states (charging, idle, storage) are not watched and count as met.
package com.bitmovin.media3.exoplayer.scheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Requirements {
    public static final int NETWORK = 1;

    private final int requirements;

    public Requirements(int requirements) {
        this.requirements = requirements;
    }

    public int getRequirements() {
        return requirements;
    }

    /** The requirements that do not hold now. */
    @SuppressWarnings("deprecation")
    public int getNotMetRequirements(Context context) {
        if ((requirements & NETWORK) == 0) {
            return 0;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected() ? 0 : NETWORK;
    }
}
