// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the media of an ad
// that the SDK hands the video ad player.
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
