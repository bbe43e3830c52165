// Stand-in for the player's media engine (a Media3 build, not served here): a UTCTiming element of a
// DASH manifest: how the clock is synchronized.
package com.bitmovin.media3.exoplayer.dash.manifest;

public final class UtcTimingElement {
    public final String schemeIdUri;
    public final String value;

    public UtcTimingElement(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}
