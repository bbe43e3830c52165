// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the event of an
// ads request whose ads were loaded. The stand-in loads no ads, so it raises none.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();

    Object getUserRequestContext();
}
