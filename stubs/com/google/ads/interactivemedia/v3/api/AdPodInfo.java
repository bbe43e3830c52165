// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): where an ad
// sits in its pod.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getAdPosition();

    int getTotalAds();
}
