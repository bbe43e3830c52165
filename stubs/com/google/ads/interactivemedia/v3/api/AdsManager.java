// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the manager of
// the ads of one ads request. The stand-in's loader loads no ads, so no AdsManager is ever made by
// it.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {
    void init(AdsRenderingSettings adsRenderingSettings);

    void start();

    void pause();

    void resume();

    void skip();

    void discardAdBreak();

    void destroy();

    Ad getCurrentAd();

    List<Float> getAdCuePoints();

    void addAdEventListener(AdEvent.AdEventListener adEventListener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener);
}
