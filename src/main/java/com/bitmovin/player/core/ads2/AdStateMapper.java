/*
 * Maps ad models to playback types: InternalAdItem to AdPlaybackState, AdSchedule to a scheduler
 * handler, and AdPlayer to a playback handler.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.player.AdPlayer;
import com.bitmovin.player.core.ads.AdPlaybackState;
import com.bitmovin.player.core.ads.AdSchedule;
import com.bitmovin.player.core.ads3.InternalAdItem;

public interface AdStateMapper {
    AdPlaybackState mapState(InternalAdItem adItem);

    AdSchedulerHandler mapBreak(AdSchedule schedule);

    AdPlaybackHandler mapAd(AdPlayer adPlayer);
}
