/*
 * Decides whether an ad asks for a UI: true only for a LinearAd whose UI config is present and
 * reports requestsUi.
 */
package com.bitmovin.player.ui.web.ads;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.LinearAd;
import com.bitmovin.player.api.advertising.LinearAdUiConfig;

public abstract class LinearAdUiHelper {
    public static final boolean requestsUi(Ad ad) {
        return isLinearAdRequestingUi(ad);
    }

    private static final boolean isLinearAdRequestingUi(Ad ad) {
        LinearAd linearAd;
        // Non-linear ads and null both end up as null here, since instanceof is false for null, so
        // they return false.
        if (ad instanceof LinearAd) {
            linearAd = (LinearAd) ad;
        } else {
            linearAd = null;
        }
        if (linearAd != null) {
            LinearAdUiConfig uiConfig = linearAd.getUiConfig();
            if (uiConfig != null && uiConfig.getRequestsUi()) {
                return true;
            }
        }
        return false;
    }
}
