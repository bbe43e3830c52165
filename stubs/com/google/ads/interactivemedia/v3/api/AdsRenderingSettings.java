// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): how the ads of an
// ads manager are shown.
package com.google.ads.interactivemedia.v3.api;

import java.util.Set;

public interface AdsRenderingSettings {
    void setUiElements(Set<UiElement> uiElements);

    Set<UiElement> getUiElements();
}
