/*
 * Disposable scheduler for HLS playlist interstitials, either as given or with an added numeric
 * offset.
 */
package com.bitmovin.player.core.hlsinterstitial;

import com.bitmovin.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import com.bitmovin.player.base.internal.Disposable;

public interface InterstitialScheduler extends Disposable {
    void schedule(HlsMediaPlaylist.Interstitial interstitial);

    void scheduleWithOffset(HlsMediaPlaylist.Interstitial interstitial, double offset);
}
