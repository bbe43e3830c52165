// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the loader of
// ads requests.
package com.google.ads.interactivemedia.v3.api;

public interface AdsLoader {
    void addAdsLoadedListener(AdsLoadedListener adsLoadedListener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener);

    void requestAds(AdsRequest adsRequest);

    void release();

    interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
