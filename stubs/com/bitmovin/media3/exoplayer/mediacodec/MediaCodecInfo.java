// Stand-in for the player's media engine (a Media3 build, not served here): a decoder of the device.
package com.bitmovin.media3.exoplayer.mediacodec;

public final class MediaCodecInfo {
    public final String name;
    public final boolean softwareOnly;

    public MediaCodecInfo(String name, boolean softwareOnly) {
        this.name = name;
        this.softwareOnly = softwareOnly;
    }

    @Override
    public String toString() {
        return name;
    }
}
