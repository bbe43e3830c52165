/*
 * Attaches a TrackedLinearAd to a Player and later detaches it; also disposable.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.ads3.TrackedLinearAd;

public interface AdScheduler extends Disposable {
    void attach(TrackedLinearAd ad, Player player);

    void detach(TrackedLinearAd ad);
}
