// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): an ad of an
// ads response. The stand-in loads no ads, so no Ad is ever made by it.
package com.google.ads.interactivemedia.v3.api;

import java.util.Set;

public interface Ad {
    String getAdId();

    String getAdSystem();

    String[] getAdWrapperIds();

    String[] getAdWrapperSystems();

    String[] getAdWrapperCreativeIds();

    String getAdvertiserName();

    String getContentType();

    String getCreativeAdId();

    String getCreativeId();

    String getDealId();

    String getDescription();

    double getDuration();

    int getHeight();

    double getSkipTimeOffset();

    String getSurveyUrl();

    String getTitle();

    String getTraffickingParameters();

    Set<UiElement> getUiElements();

    UniversalAdId[] getUniversalAdIds();

    int getVastMediaBitrate();

    int getVastMediaHeight();

    int getVastMediaWidth();

    int getWidth();

    boolean isLinear();

    boolean isUiDisabled();
}
