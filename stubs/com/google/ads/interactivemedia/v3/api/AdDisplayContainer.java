// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the view group
// (none for audio ads) and the video ad player that the SDK shows ads with.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public interface AdDisplayContainer {
    ViewGroup getAdContainer();

    VideoAdPlayer getPlayer();
}
