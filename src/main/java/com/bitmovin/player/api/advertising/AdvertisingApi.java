package com.bitmovin.player.api.advertising;

import android.view.ViewGroup;

import java.util.List;

/**
 * The player's ads as the app controls them: the scheduled ad breaks, scheduling an ad item,
 * skipping the current ad and the view group that ads are shown in.
 */
public interface AdvertisingApi {
    List<AdBreak> getSchedule();

    void schedule(AdItem adItem);

    void skip();

    void setViewGroup(ViewGroup viewGroup);
}
