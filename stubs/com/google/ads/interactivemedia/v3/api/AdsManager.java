// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the manager of
// the ads of one ads request. Nothing of it is called yet.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
}
