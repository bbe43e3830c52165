// Stand-in for the player's media engine (a Media3 build, not served here): a download, the
// request it was made from and its state.
package com.bitmovin.media3.exoplayer.offline;

public final class Download {
    public static final int STATE_QUEUED = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_REMOVING = 5;
    public static final int STATE_RESTARTING = 7;

    public final DownloadRequest request;
    public final int state;

    public Download(DownloadRequest request) {
        this(request, STATE_QUEUED);
    }

    public Download(DownloadRequest request, int state) {
        this.request = request;
        this.state = state;
    }
}
