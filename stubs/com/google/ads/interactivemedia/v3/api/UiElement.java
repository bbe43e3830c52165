// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the UI
// elements that the SDK may show over an ad.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement {
    AD_ATTRIBUTION,
    COUNTDOWN
}
