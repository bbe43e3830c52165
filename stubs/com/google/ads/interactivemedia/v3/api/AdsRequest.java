// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): a request for ads:
// an ad tag URL or an ads response, and the caller's context, which the request's events carry.
package com.google.ads.interactivemedia.v3.api;

public interface AdsRequest {
    void setAdTagUrl(String adTagUrl);

    String getAdTagUrl();

    void setAdsResponse(String adsResponse);

    String getAdsResponse();

    void setUserRequestContext(Object userRequestContext);

    Object getUserRequestContext();

    void setVastLoadTimeout(float vastLoadTimeout);
}
