// Stand-in for the player's media engine (a Media3 build, not served here): runs the downloads.
// Plain: it downloads nothing.
package com.bitmovin.media3.exoplayer.offline;

public class DownloadManager {
}
