// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the universal
// ad id of an ad.
package com.google.ads.interactivemedia.v3.api;

public interface UniversalAdId {
    String getAdIdRegistry();

    String getAdIdValue();
}
