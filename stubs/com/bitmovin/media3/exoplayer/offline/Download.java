// Stand-in for the player's media engine (a Media3 build, not served here): a download and the
// request it was made from.
package com.bitmovin.media3.exoplayer.offline;

public final class Download {
    public final DownloadRequest request;

    public Download(DownloadRequest request) {
        this.request = request;
    }
}
