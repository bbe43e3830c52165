// Stand-in for the player's media engine (a Media3 build, not served here): a base URL of a DASH
// manifest.
package com.bitmovin.media3.exoplayer.dash.manifest;

public final class BaseUrl {
    public final String url;

    public BaseUrl(String url) {
        this.url = url;
    }
}
