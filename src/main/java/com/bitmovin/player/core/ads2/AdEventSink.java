/*
 * Receiver for ad playback events: progress with current time, duration and an optional skip
 * offset, ad and break completion, skips, errors and warnings, and ad break changes that carry a
 * StateFlow of the current InternalAdItem.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.api.deficiency.ErrorEvent;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;

import com.bitmovin.player.core.ads3.InternalAdItem;
import kotlinx.coroutines.flow.StateFlow;

public interface AdEventSink {
    void onAdFinished();

    void onAdProgress(Ad ad, double currentTime, double duration, Double skipOffset);

    void onAdBreakChanged(AdBreak adBreak, StateFlow<InternalAdItem> state);

    void onError(ErrorEvent event);

    void onWarning(String message, PlayerWarningCode code);

    void onAdSkipped();

    void onAdBreakFinished();
}
